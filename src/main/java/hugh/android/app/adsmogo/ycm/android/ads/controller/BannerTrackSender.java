/*
 * Maps each banner event callback to a fixed track type and passes it to controller.SendTrack; no
 * method does anything beyond choosing its code. The codes fall in two blocks: 33 to 42 for show
 * and in-ad actions (show 33, landing page 34, call 35, mail 36, sms 37, video 38, calendar 39,
 * resize 40, expand 41, picture 42), and 97 to 100 for the in-area, confirm, out-area and cancel
 * click events.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdBannerTrackListener;

final class BannerTrackSender implements AdBannerTrackListener {
	private AdBannerController controller;

	BannerTrackSender(AdBannerController controller) {
		this.controller = controller;
	}

	/**
	 * Method names such as onBanneMail must match the interface spelling exactly, or the override
	 * breaks.
	 */
	@Override
	public final void onBanneMail() {
		this.controller.SendTrack(36);
	}

	@Override
	public final void onBanneSms() {
		this.controller.SendTrack(37);
	}

	@Override
	public final void onBannerAreaClickCancle() {
		this.controller.SendTrack(100);
	}

	@Override
	public final void onBannerAreaClickConfirm() {
		this.controller.SendTrack(99);
	}

	@Override
	public final void onBannerCall() {
		this.controller.SendTrack(35);
	}

	@Override
	public final void onBannerCreateCalendar() {
		this.controller.SendTrack(39);
	}

	@Override
	public final void onBannerExpand() {
		this.controller.SendTrack(41);
	}

	@Override
	public final void onBannerInAreaClick() {
		this.controller.SendTrack(97);
	}

	@Override
	public final void onBannerOpenLandingPage() {
		this.controller.SendTrack(34);
	}

	@Override
	public final void onBannerOpenVideo() {
		this.controller.SendTrack(38);
	}

	@Override
	public final void onBannerOutAreaClick() {
		this.controller.SendTrack(98);
	}

	@Override
	public final void onBannerResize() {
		this.controller.SendTrack(40);
	}

	@Override
	public final void onBannerShow() {
		this.controller.SendTrack(33);
	}

	@Override
	public final void onBannerStorePicture() {
		this.controller.SendTrack(42);
	}
}
