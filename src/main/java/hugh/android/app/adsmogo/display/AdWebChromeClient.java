package hugh.android.app.adsmogo.display;

import android.view.View;

import android.webkit.WebChromeClient;

/**
 * The landing page's full-screen views (a video): shown in the custom view container over the
 * page, and removed again when the page ends them.
 */
final class AdWebChromeClient extends WebChromeClient {
	private AdsmogoWebView webView;

	AdWebChromeClient(AdsmogoWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void onShowCustomView(View view, CustomViewCallback callback) {
		if (webView.customView != null) {
			callback.onCustomViewHidden();
			return;
		}
		webView.customViewContainer.addView(view);
		webView.customView = view;
		webView.customViewCallback = callback;
		webView.customViewContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onHideCustomView() {
		if (webView.customView != null) {
			webView.customView.setVisibility(View.GONE);
			webView.customViewContainer.removeView(webView.customView);
			webView.customView = null;
			webView.customViewContainer.setVisibility(View.GONE);
			webView.customViewCallback.onCustomViewHidden();
		}
	}
}
