/*
 * Serializable callbacks for landing page Parse and Resume and for finishing a full-screen ad.
 */
package hugh.android.app.adsmogo.ycm.android.ads.conListener;

import java.io.Serializable;

public interface AdFsLaunchListener extends Serializable {

	public void fsLandingPageParse();

	public void fsLandingPageResume();

	public void fsFinish();

}
