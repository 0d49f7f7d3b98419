/*
 * When the banner's web view finishes loading, this reports the show event through the track
 * listener, if one is set, and starts the show clock.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdWebViewLoadedListener;

final class BannerWebViewLoadedListener implements AdWebViewLoadedListener {
	private AdBannerController controller;

	BannerWebViewLoadedListener(AdBannerController controller) {
		this.controller = controller;
	}

	@Override
	public final void onWebViewLoadFinished() {
		if (controller.mAdBannerTrackListener != null) {
			controller.mAdBannerTrackListener.onBannerShow();
		}
		// beginShowTime is the start point BannerTouchListener subtracts from to get dts, and it
		// is reset on every finished load.
		controller.beginShowTime = System.currentTimeMillis();
	}
}
