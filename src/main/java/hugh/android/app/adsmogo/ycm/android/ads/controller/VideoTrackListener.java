/*
 * Maps the four video events to fixed tracking codes sent through controller.SendTrack: custom
 * close 209, end 208, landing page 206 and start 217.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdVideoTrackListener;

final class VideoTrackListener implements AdVideoTrackListener {
	private AdVideoController controller;

	VideoTrackListener(AdVideoController controller) {
		this.controller = controller;
	}

	@Override
	public final void onVideoCustomClose() {
		controller.SendTrack(209);
	}

	@Override
	public final void onVideoEnd() {
		controller.SendTrack(208);
		
	}

	@Override
	public final void onVideoOpenLandingPage() {
		controller.SendTrack(206);
	}

	@Override
	public final void onVideoStart() {
		controller.SendTrack(217);
	}
}
