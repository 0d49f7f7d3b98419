/*
 * Web view callbacks for the ad page built by the request task. A finished page reports success
 * only for raw HTML ads (ad_type 3). A tapped link counts as a click only for the other ad types.
 * Every URL is intercepted, so the ad page itself never navigates.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BeiJingMobileWebViewClient extends WebViewClient {
	
	private BeiJingMobileInterstitialApiAdapter adapter;

	private BeiJingMobileWebViewClient(
			BeiJingMobileInterstitialApiAdapter adapter) {
		this.adapter = adapter;
	}

	BeiJingMobileWebViewClient(BeiJingMobileInterstitialApiAdapter adapter, byte b) {
		this(adapter);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// For other ad types, nothing is reported when the page finishes.
		if (adapter.adInfo != null) {
			if (adapter.adInfo.getAd_type() == 3) {
				adapter.sendInterstitialRequestResultForSucceed(true);
			}
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (adapter.adInfo != null) {
			if (adapter.adInfo.getAd_type() != 3) {
				adapter.onAdClick();
			}
		}
		// Returning true keeps the web view from loading any URL itself, whether or not a click
		// was sent.
		return true;
	}
}
