package hugh.android.app.adsmogo.display;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The landing page's client: the toolbar shows loading while a page loads and the navigation
 * state once it is done; tel:, market:// and media links go to other apps.
 */
final class AdWebViewClient extends WebViewClient {
	private AdsmogoWebView webView;

	AdWebViewClient(AdsmogoWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		AdsmogoWebView.showLoadingState(webView);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		AdsmogoWebView.refreshAdWebNavigationState(webView);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		return webView.handleUrlScheme(url) != -1;
	}
}
