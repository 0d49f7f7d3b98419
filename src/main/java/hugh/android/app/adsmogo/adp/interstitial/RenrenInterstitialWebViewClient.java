/*
 * WebView client for the interstitial ad page. When a page finishes, it opens the full-ad dialog
 * with the adapter's content and size and reports a successful show. Link navigation is sent to an
 * in-app browser activity, with a generic VIEW intent as the fallback.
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

final class RenrenInterstitialWebViewClient extends WebViewClient {
	private RenrenInterstitialApiAdapter adapter;

	private RenrenInterstitialWebViewClient(RenrenInterstitialApiAdapter adapter) {
		this.adapter = adapter;
	}

	// Package-visible entry point used by the owning adapter.
	RenrenInterstitialWebViewClient(RenrenInterstitialApiAdapter adapter, byte b) {
		// The byte argument is ignored; it only gives this constructor a signature apart from the
		// private one.
		this(adapter);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (this.adapter.dialogHelper != null) {
			this.adapter.dialogHelper.showFullAdDialog(
					this.adapter.adContent, true, this.adapter.adWidth,
					this.adapter.adHeight);
			this.adapter.sendInterstitialShowSucceed();
		}
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A null context or empty URL still returns true, so the WebView does not load it, and
		// amsg URLs are consumed with no further action. Scheme matching is exact: an https link
		// has scheme "https", skips the http branch and returns false, so the WebView loads it
		// itself.
		if ((this.adapter.context != null) && (!TextUtils.isEmpty(url))) {
			Uri uri = Uri.parse(url);
			if ("amsg".equals(uri.getScheme())) {
				uri.getHost();
			} else if ("http".equals(uri.getScheme())) {
				AdsmogoSendClickSingleton.getInstance();
				String str = toString();
				try {
					Intent intent = new Intent(this.adapter.context,
							AdsmogoWebView.class);
					Bundle bundle = new Bundle();
					bundle.putString("link", url);
					AdsmogoSendClickSingleton.getAdapterMap().put(str,
							this.adapter);
					bundle.putString("sendClickSingleton", str);
					intent.putExtras(bundle);
					this.adapter.context.startActivity(intent);
				} catch (Exception ex) {
					try {
						AdsmogoSendClickSingleton.getAdapterMap().remove(str);
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						intent.setData(Uri.parse(url));
						this.adapter.context.startActivity(intent);
						this.adapter.sendInterstitialClickCount();
					} catch (Exception err) {
						L.e("AdsMOGO SDK", "Renren api open err:" + ex);
					}
				}
			} else {
				return false;
			}
			return true;
		}
		return true;
	}
}
