/*
 * Reports a successful request whenever the ad page finishes loading, and routes link taps. http
 * links open the in-app AdsmogoWebView activity, and if that activity can't be started they fall
 * back to the system viewer. amsg links are swallowed, and other schemes are handed back to the
 * web view.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import hugh.android.app.adsmogo.display.AdsmogoWebView;
import hugh.android.app.adsmogo.controller.AdsmogoSendClickSingleton;
import hugh.android.app.adsmogo.util.L;

final class RenrenWebViewClient extends WebViewClient {

	private RenrenApiAdapter adapter;
	
	private RenrenWebViewClient(RenrenApiAdapter adapter) {
	 this.adapter = adapter;
    }

	RenrenWebViewClient(RenrenApiAdapter adapter, byte b) {
		this(adapter);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Success is sent on each finished load, together with the adapter's current web view.
		adapter.sendRequestResult(true, adapter.webView);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The default is true, so with no context or an empty URL the link is swallowed.
		boolean result = true;
		if (adapter.context != null) {
			if (!TextUtils.isEmpty(url)) {
				Uri uri = Uri.parse(url);
				// amsg links are intercepted and go no further.
				if ("amsg".equals(uri.getScheme())) {
					uri.getHost();
				} else if ("http".equals(uri.getScheme())) {
					AdsmogoSendClickSingleton.getInstance();
					// The client's toString is the key that registers the adapter in the shared
					// map. The same key travels in the bundle as sendClickSingleton.
					String singleton = toString();
					try {
						Intent intent = new Intent(adapter.context, AdsmogoWebView.class);
						Bundle bundle = new Bundle();
						bundle.putString("link", url);
						AdsmogoSendClickSingleton.getAdapterMap().put(singleton, adapter);
						bundle.putString("sendClickSingleton", singleton);
						intent.putExtras(bundle);
						adapter.context.startActivity(intent);
					} catch (Exception e) {
						// If the activity fails to start, the map entry is removed and the URL
						// opens with ACTION_VIEW. Only this fallback calls sendAdClick here.
						try {
							AdsmogoSendClickSingleton.getAdapterMap().remove(singleton);
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							intent.setData(Uri.parse(url));
							adapter.context.startActivity(intent);
							adapter.sendAdClick();
						} catch (Exception e2) {
							L.e("AdsMOGO SDK", "AdSame open err:" + e);
						}
					}
				} else {
					// Any other scheme, https included, returns false so the web view loads it
					// itself.
					result = false;
				}
			}
		}
		return result;
	}
}
