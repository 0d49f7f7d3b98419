/*
 * Callback contract for landing-page back, forward, close, expand, collapse and share events,
 * where only OnShare receives an Activity.
 */
package hugh.android.app.adsmogo.ycm.android.ads.listener;

import android.app.Activity;

public abstract interface OnLandingPageListener {

	public abstract void OnBack();

	public abstract void OnClose();

	public abstract void OnExpand();

	public abstract void OnForward();

	public abstract void OnShare(Activity activity);

	public abstract void OnShareJSInit();

	public abstract void OnUnExpand();
}
