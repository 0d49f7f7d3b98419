/*
 * Handler that maps message codes to web view actions: 0 builds the bottom toolbar; 1 loads sensor
 * support and 2 loads SDK info, both only when adWebView is set; other codes are ignored.
 */
package hugh.android.app.adsmogo.display;

import android.os.Handler;
import android.os.Message;

final class WebViewHandler extends Handler {

	private AdsmogoWebView webView;

	WebViewHandler(AdsmogoWebView webview) {
		super();
		webView = webview;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 0)
			webView.buildBottomToolbar();
		else if (message.what == 1) {
			if (webView.adWebView != null) {
				webView.adWebView.loadSupportSensor();
			}
		} else if (message.what == 2 && webView.adWebView != null) {
			webView.adWebView.loadSdkInfo();
		}
	}
}
