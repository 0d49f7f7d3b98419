/*
 * Maps interstitial events to tracking codes: each of the nine callbacks passes one fixed code
 * from 65 through 73 to controller.SendTrack, and no two events share a code.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdItstTrackListener;

final class ItstTrackListener implements AdItstTrackListener {
	private AdItstController controller;

	ItstTrackListener(AdItstController controller) {
		this.controller = controller;
	}

	@Override
	public final void onItstCall() {
		controller.SendTrack(67);
	}

	@Override
	public final void onItstCreateCalendar() {
		controller.SendTrack(71);
	}

	@Override
	public final void onItstCustomClose() {
		controller.SendTrack(72);		
	}

	@Override
	public final void onItstMail() {
		controller.SendTrack(68);
	}

	@Override
	public final void onItstOpenLandingPage() {
		controller.SendTrack(66);
	}

	@Override
	public final void onItstOpenVideo() {
		controller.SendTrack(70);
	}

	@Override
	public final void onItstShow() {
		controller.SendTrack(65);
	}

	@Override
	public final void onItstSms() {
		controller.SendTrack(69);
	}

	@Override
	public final void onItstStorePicture() {
		controller.SendTrack(73);
	}
}
