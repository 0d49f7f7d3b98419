/*
 * Serializable callbacks for a video ad's play, failed play, landing page Parse and Resume, and
 * finish.
 */
package hugh.android.app.adsmogo.ycm.android.ads.conListener;

import java.io.Serializable;

public interface AdVideoLaunchListener extends Serializable{
	public void videoPlay();

	public void videoFailedToPlay();

	public void videoLandingPageParse();

	public void videoLandingPageResume();

	public void videoFinish();
}
