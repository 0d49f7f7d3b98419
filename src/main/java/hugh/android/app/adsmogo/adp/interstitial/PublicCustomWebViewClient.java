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

		if (adapter.publicCustom.type == 6 && adapter.configData.getAdType() == 128) {
			adapter.showFullScreenAd();
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (adapter.publicCustom != null) {
			if (adapter.configData.getIsJsCount()) {
				adapter.sendJsCount();
			}
		}
		if (adapter.adView != null) {
			if (adapter.adView instanceof NativeWebView) {
				((NativeWebView) adapter.adView).bridge.reportPageStarted(view);
			}
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		if (adapter.adView != null) {
			if (adapter.adView instanceof NativeWebView) {
				((NativeWebView) adapter.adView).bridge.reportLoadError(description);
			}
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (adapter.configData.getAdType() == 128) {
			if (adapter.publicCustom != null) {
				if (adapter.publicCustom.type != 6) {
					adapter.onAdClick();
				}
			}
		}
		return true;
	}
}
