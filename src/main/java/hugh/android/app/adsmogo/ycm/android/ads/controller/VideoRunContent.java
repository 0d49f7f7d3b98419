/*
 * Makes one video ad request per run while the controller is running; it reschedules nothing.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import hugh.android.app.adsmogo.ycm.android.ads.base.RunContent;

final class VideoRunContent implements RunContent {
	private AdVideoController controller;

	VideoRunContent(AdVideoController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		if(controller.isRun){
			controller.request();	
		}
	}
}
