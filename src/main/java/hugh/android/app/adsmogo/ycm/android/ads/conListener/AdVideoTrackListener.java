/*
 * Tracking callbacks for a video ad's start, custom close, end and landing page opening.
 */
package hugh.android.app.adsmogo.ycm.android.ads.conListener;

public interface AdVideoTrackListener {

	public void onVideoStart();

	public void onVideoCustomClose();

	public void onVideoEnd();

	public void onVideoOpenLandingPage();

}
