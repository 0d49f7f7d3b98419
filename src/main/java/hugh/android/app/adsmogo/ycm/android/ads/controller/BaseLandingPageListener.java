/*
 * Turns landing-page navigation events into track codes sent via AdBaseController.SendTrack: back
 * 267, close 263, expand 264, unexpand 265 and forward 266. The two share callbacks do nothing.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import android.app.Activity;

import hugh.android.app.adsmogo.ycm.android.ads.listener.OnLandingPageListener;

final class BaseLandingPageListener implements OnLandingPageListener {

	private AdBaseController controller;

	public BaseLandingPageListener(AdBaseController controller) {
		this.controller = controller;
	}

	@Override
	public final void OnBack() {
		controller.SendTrack(267);
	}

	@Override
	public final void OnClose() {
		controller.SendTrack(263);
	}

	@Override
	public final void OnExpand() {
		controller.SendTrack(264);
	}

	@Override
	public final void OnForward() {
		controller.SendTrack(266);

	}

	@Override
	public final void OnShare(Activity paramActivity) {
	}

	@Override
	public final void OnShareJSInit() {
	}

	@Override
	public final void OnUnExpand() {
		controller.SendTrack(265);
	}

}
