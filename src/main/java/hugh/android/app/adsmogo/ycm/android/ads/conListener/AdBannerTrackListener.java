/*
 * Tracking callbacks for one banner: showing it, four click-area outcomes, and each action it can
 * trigger, such as SMS, mail, call, saving a picture, calendar entry, video, landing page, resize
 * or expand.
 */
package hugh.android.app.adsmogo.ycm.android.ads.conListener;

public interface AdBannerTrackListener {

	public void onBannerShow();

	public void onBannerInAreaClick();

	public void onBannerOutAreaClick();

	public void onBannerAreaClickConfirm();

	public void onBannerAreaClickCancle();

	public void onBanneSms();

	public void onBanneMail();

	public void onBannerCall();

	public void onBannerStorePicture();

	public void onBannerCreateCalendar();

	public void onBannerOpenVideo();

	public void onBannerOpenLandingPage();

	public void onBannerResize();

	public void onBannerExpand();
}
