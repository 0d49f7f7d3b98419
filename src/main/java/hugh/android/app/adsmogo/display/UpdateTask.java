/*
 * Timer task that calls notifyPageComplete on the web view from the timer's thread.
 */
package hugh.android.app.adsmogo.display;

import java.util.TimerTask;

final class UpdateTask extends TimerTask {

	private AdsmogoWebView webView;

	UpdateTask(AdsmogoWebView webview) {
		super();
		webView = webview;
	}

	@Override
	public final void run() {
		webView.notifyPageComplete();
	}
}
