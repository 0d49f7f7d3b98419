/*
 * Makes one interstitial request per run while the controller is running; unlike the banner task,
 * it never reschedules itself.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import hugh.android.app.adsmogo.ycm.android.ads.base.RunContent;

final class ItstRunContent implements RunContent {
	private AdItstController controller;

	ItstRunContent(AdItstController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		if(controller.isRun){
			controller.request();
		}
	}
}
