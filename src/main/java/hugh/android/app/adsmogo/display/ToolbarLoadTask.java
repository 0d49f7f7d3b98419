package hugh.android.app.adsmogo.display;

/**
 * Started when the browser opens a landing page: has the toolbar built on the UI thread (the web
 * view handler's message 0).
 */
final class ToolbarLoadTask extends Thread {
	private AdsmogoWebView webView;

	ToolbarLoadTask(AdsmogoWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void run() {
		webView.handler.sendEmptyMessage(0);
	}
}
