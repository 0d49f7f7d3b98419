/*
 * Callback contract for JavaScript initialisation and share actions, each given the current
 * Activity.
 */
package hugh.android.app.adsmogo.ycm.android.ads.listener;

import android.app.Activity;

public abstract interface OnActionListener {

	public abstract void OnJSInit(Activity activity);

	public abstract void OnShare(Activity activity);
}
