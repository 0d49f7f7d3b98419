/*
 * One banner refresh step: it requests a new ad and reschedules itself on the controller's run
 * thread.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import hugh.android.app.adsmogo.ycm.android.ads.base.RunContent;

final class BannerRunContent implements RunContent {
	private AdBannerController controller;

	BannerRunContent(AdBannerController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		
		// Skipped while the banner is stopped or while any landing page, expand, resize, video or
		// hidden state is active; a skipped run posts no next run.
		if(controller.isRun && !controller.isLandingPageParse && !controller.isExpandParse && !controller.isResizeParse && !controller.isPalyVideoParse && !controller.isHiddenParse){
			controller.resetData();
			
			controller.request();
			// -1 turns off rescheduling. A positive userRefreshTime replaces refreshTime, so 30
			// posts the next run after 30, while 0 keeps the current refreshTime.
			if(controller.userRefreshTime != -1){
				
				if(controller.userRefreshTime > 0){
					controller.refreshTime = controller.userRefreshTime;
				}
				
				if(controller.mRunThread != null){
					controller.mRunThread.postRunable(controller.refreshTime);
				}
				

			}
		}
	}
}
