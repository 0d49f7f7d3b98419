/*
 * WebView client for the banner ad page. Load outcomes go to notifyResult with the WebView: a fail
 * callback always reports false, a valid onload size reports true and a parse error reports false.
 * Any other URL with a context opens the in-app browser, with a VIEW intent as fallback.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import hugh.android.app.adsmogo.display.AdsmogoWebView;
import hugh.android.app.adsmogo.controller.AdsmogoSendClickSingleton;
import hugh.android.app.adsmogo.util.L;

final class SmaatoWebViewClient extends WebViewClient {
	private SXmXaXaXtXoAdapter adapter;

	private SmaatoWebViewClient(SXmXaXaXtXoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("adsmogo://adsmogo.maato.com/?action=fail")) {
			this.adapter.notifyResult(false, view);
		} else if (url
				.startsWith("adsmogo://adsmogo.maato.com/?action=onload")) {
			try {
				int width = 0;
				int height = 0;
				// Width and height come from "key=value" pieces split on "&", so
				// "...&width=320&height=50" yields 320 and 50, both above 1, and success is
				// reported. If either stays at 0 or 1, no result is sent at all.
				String[] params = url.split("&");
				for (int i = 0; i < params.length; ++i) {
					String[] kv = params[i].split("=");
					if (kv[0].equals("width"))
						width = Integer.parseInt(kv[1]);
					else if (kv[0].equals("height")) {
						height = Integer.parseInt(kv[1]);
					}
				}
				L.d("AdsMOGO SDK", "smaato loading img width*height :"
						+ width + "*" + height);
				if ((width > 1) && (height > 1)) {
					L.d("AdsMOGO SDK", "smaato success width*height :"
							+ width + "*" + height);
					this.adapter.notifyResult(true, view);
				}
			} catch (Exception e) {
				L.e("AdsMOGO SDK", "smaato error " + e.getMessage());
				this.adapter.notifyResult(false, view);
			}
		} else if (this.adapter.context != null) {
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
					// Fallback after a failed activity start: the map entry is dropped, the URL
					// goes to a VIEW intent and sendClickCount is called.
					AdsmogoSendClickSingleton.getAdapterMap().remove(str);
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					intent.setData(Uri.parse(url));
					this.adapter.context.startActivity(intent);
					this.adapter.sendClickCount();
				} catch (Exception err) {
					L.e("AdsMOGO SDK", "smaato open err:" + ex);
				}
			}
		}
		// Every URL is consumed, so the WebView itself never navigates.
		return true;
	}

	// Package-visible entry point used by the owning adapter.
	SmaatoWebViewClient(SXmXaXaXtXoAdapter adapter, byte b) {
		// The byte argument is unused; it gives this constructor a signature apart from the
		// private one.
		this(adapter);
	}
}
