/*
 * Reacts to the full-screen ad's web view finishing its load: it sends the show track, notifies
 * the controller listener, then restarts the show clock.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdWebViewLoadedListener;

final class FsLoadListener implements AdWebViewLoadedListener {
	private AdFsController controller;

	FsLoadListener(AdFsController controller) {
		this.controller = controller;
	}

	@Override
	public final void onWebViewLoadFinished() {
		if(controller.mAdFsTrackListener != null) {
			controller.mAdFsTrackListener.onFsShow();
		}
		if(controller.mControllerListener != null){
			controller.mControllerListener.onDisplayFullScreenAd();
		}
		// Reset here, when loading ends, so later elapsed-time values count from when the content
		// became visible.
		controller.beginShowTime = System.currentTimeMillis();
	}
}
