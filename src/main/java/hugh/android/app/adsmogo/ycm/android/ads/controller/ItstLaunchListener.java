/*
 * Forwards the interstitial's close event to the controller listener's onCloseItst, and does
 * nothing when no listener is set.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdItstLaunchListener;

final class ItstLaunchListener implements AdItstLaunchListener {
	private AdItstController controller;

	ItstLaunchListener(AdItstController controller) {
		this.controller = controller;
	}

	@Override
	public final void itstClose() {
		if (controller.mControllerListener != null) {
			controller.mControllerListener.onCloseItst();
		}
	}
}
