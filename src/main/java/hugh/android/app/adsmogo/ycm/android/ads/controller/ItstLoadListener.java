/*
 * When the interstitial web view finishes loading, sends the show track, reports onDisplayItst and
 * records beginShowTime, the base that ItstTouchListener subtracts to get dts.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdWebViewLoadedListener;

final class ItstLoadListener implements AdWebViewLoadedListener {
	private AdItstController controller;

	ItstLoadListener(AdItstController controller) {
		this.controller = controller;
	}

	@Override
	public final void onWebViewLoadFinished() {
		if(controller.mAdItstTrackListener != null) {
			controller.mAdItstTrackListener.onItstShow();
		}
		if(controller.mControllerListener != null) {
			controller.mControllerListener.onDisplayItst();
		}
		controller.beginShowTime = System.currentTimeMillis();
	}
}
