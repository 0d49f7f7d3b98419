/*
 * Handler that turns numeric messages into calls on the banner controller's content view, on the
 * handler's own thread; codes other than 0 and 1 only reach the base Handler.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import android.os.Handler;
import android.os.Message;

/**
 * 处理与JS交互产生的消息
 * 
 */
final class BannerMessageHandler extends Handler {
	private AdBannerController controller;

	BannerMessageHandler(AdBannerController controller) {
		this.controller = controller;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Codes 0 and 1 match the empty messages posted by BannerWebOldSdkListener.supports() and
		// loadsdkinfo().
		if (msg.what == 0) {
			this.controller.mContentView.loadSupportSensor();
		} else if (msg.what == 1) {
			this.controller.mContentView.loadSdkInfo();
		}
		super.handleMessage(msg);
	}

}
