/*
 * Web view callbacks for custom ads. They show type 6 full-screen ads once the page finishes, send
 * a JS count on each page start when enabled, and forward page starts and load errors to a
 * NativeWebView bridge. They also count link taps as clicks for full-screen ads of any other
 * custom type.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import hugh.android.app.adsmogo.display.NativeWebView;

final class PublicCustomWebViewClient extends WebViewClient {
	
	private PublicCustomInterstitialAdapter adapter;
	

	private PublicCustomWebViewClient(PublicCustomInterstitialAdapter adapter) {
		this.adapter = adapter;
	}

	PublicCustomWebViewClient(PublicCustomInterstitialAdapter adapter, byte b) {
		this(adapter);
	}

	@Override
	public void onPageFinished(WebView view, String url) {

		// Only the combination of custom type 6 and ad type 128 triggers the show here, and other
		// combinations do nothing on page finish.
		if (adapter.publicCustom.type == 6 && adapter.configCenter.getAdType() == 128) {
			adapter.showFullScreenAd();
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// A JS count is sent on every page start, including redirects, whenever a custom ad is
		// loaded and the config enables counting.
		if (adapter.publicCustom != null) {
			if (adapter.configCenter.getIsJsCount()) {
				adapter.sendJsCount();
			}
		}
		// Page events reach the bridge only when the adapter's web view is a NativeWebView.
		if (adapter.webView != null) {
			if (adapter.webView instanceof NativeWebView) {
				((NativeWebView) adapter.webView).bridge.reportPageStarted(view);
			}
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		if (adapter.webView != null) {
			if (adapter.webView instanceof NativeWebView) {
				((NativeWebView) adapter.webView).bridge.reportLoadError(description);
			}
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A click is handled only for full-screen ads whose custom type is not 6.
		if (adapter.configCenter.getAdType() == 128) {
			if (adapter.publicCustom != null) {
				if (adapter.publicCustom.type != 6) {
					adapter.handleClick();
				}
			}
		}
		// Always returning true stops the web view from following any link itself.
		return true;
	}
}
