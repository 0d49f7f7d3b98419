/*
 * Tracking callbacks for a full-screen ad's show, landing page, end and custom close.
 */
package hugh.android.app.adsmogo.ycm.android.ads.conListener;

public interface AdFsTrackListener {

	public void onFsShow();

	public void onFsOpenLadingPage();

	public void onFsEnd();

	public void onFsCustomClose();
}
