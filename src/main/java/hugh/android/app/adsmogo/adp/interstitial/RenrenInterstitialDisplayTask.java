/*
 * Creates and configures a fresh web view on the adapter, then lets the adapter's loadAd fill it.
 * Nothing happens without a context.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.view.View;
import android.webkit.WebView;

import hugh.android.app.adsmogo.util.L;

final class RenrenInterstitialDisplayTask implements Runnable {

	private RenrenInterstitialApiAdapter adapter;
	
	public RenrenInterstitialDisplayTask(RenrenInterstitialApiAdapter adapter) {
		this.adapter = adapter;
    }

	@Override
	public final void run() {
		if (adapter.context != null) {
			L.i("AdsMOGO SDK", "Renren API display Ad");
			adapter.webView = new WebView(adapter.context);
			adapter.webView.setBackgroundColor(2);
			adapter.webView.getSettings().setJavaScriptEnabled(true);
			adapter.webView.setHorizontalScrollBarEnabled(false);
			adapter.webView.setVerticalScrollBarEnabled(false);
			adapter.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			// The client has to be in place before loadAd starts the first load, or its callbacks
			// would be missed.
			adapter.webView.setWebViewClient(new RenrenInterstitialWebViewClient(adapter, (byte) 0));
			adapter.loadAd();
		}
	}

}
