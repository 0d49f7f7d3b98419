/*
 * Pairs of Parse and Resume callbacks for a banner's expand, video playback, landing page and
 * resize states; the interface extends Serializable.
 */
package hugh.android.app.adsmogo.ycm.android.ads.conListener;

import java.io.Serializable;

public interface AdBannerLaunchListener extends Serializable{
	public void bannerExpandParse();

	public void bannerExpandResume();

	public void bannerPlayVideoParse();

	public void bannerPlayVideoResume();

	public void bannerLandingPageParse();

	public void bannerLandingPageResume();

	public void bannerResizeParse();

	public void bannerResizeResume();

}
