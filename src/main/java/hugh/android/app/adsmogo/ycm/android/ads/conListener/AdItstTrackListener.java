/*
 * Tracking callbacks for an Itst ad: showing it, each action it can trigger (SMS, mail, call,
 * picture, calendar, video, landing page) and custom close.
 */
package hugh.android.app.adsmogo.ycm.android.ads.conListener;

public interface AdItstTrackListener {

	public void onItstShow();

	public void onItstSms();

	public void onItstMail();

	public void onItstCall();

	public void onItstStorePicture();

	public void onItstCreateCalendar();

	public void onItstOpenVideo();

	public void onItstOpenLandingPage();

	public void onItstCustomClose();

}
