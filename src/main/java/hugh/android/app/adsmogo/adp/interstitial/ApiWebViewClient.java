package hugh.android.app.adsmogo.adp.interstitial;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The banner is got once its page has loaded; a link of the page opens as the ad's click.
 */
final class ApiWebViewClient extends WebViewClient {
	private APIAdapter adapter;

	ApiWebViewClient(APIAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		adapter.notifyRequestResult(true, adapter.webView);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		adapter.openLink(adapter.activity, url);
		return true;
	}
}
