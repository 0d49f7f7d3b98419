/*
 * Host-facing callbacks for a full-screen ad: received, failed to receive, displayed, clicked,
 * landing page started and ended, and finished.
 */
package hugh.android.app.adsmogo.ycm.android.ads.conListener;

public interface AdFsControllerListener {

	public void onFsReceived();

	public void onFsFailedToReceiveAd();

	public void onDisplayFullScreenAd();

	public void onClickFullScreenAd();

	public void onStartFullScreenLandPage();

	public void onEndFullScreenLandpage();

	public void onFinishFullScreenAd();

}
