/*
 * Loads the AXdXwXo ad URL into a new WebView owned by the adapter. A missing entity or an empty
 * ad URL is reported as failure straight away. Otherwise AdsameWebClient reports success when the
 * page finishes, and WebTouchListener forwards touch-downs to the adapter.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.text.TextUtils;
import android.webkit.WebView;

import hugh.android.app.adsmogo.util.L;

final class HtmlLoadRunnable implements Runnable {
    /**
     * Package-visible so WebTouchListener can reach the adapter.
     */
    final AXdXwXoApiAdapter adapter;

    private HtmlLoadRunnable(AXdXwXoApiAdapter adapter) {
        this.adapter = adapter;
    }

    public final void run() {
        String linkUrl;
        // With no context nothing is created and no result is reported.
        if (this.adapter.context != null) {
            if (this.adapter.adEntity == null) {
                L.e("AdsMOGO SDK", "axdxwxo fail : axdxwxo is null");
                this.adapter.notifyResult(false, null);
                return;
            }
            linkUrl = this.adapter.adEntity.getAdurl();
            if (TextUtils.isEmpty(linkUrl)) {
                L.e("AdsMOGO SDK", "axdxwxo fail : Adurl is null");
                this.adapter.notifyResult(false, null);
                return;
            }
            this.adapter.webView = new WebView(this.adapter.context);
            // The client is set before loadUrl so the finish callback of this first load reaches
            // AdsameWebClient.
            this.adapter.webView.setWebViewClient(new AdsameWebClient(this.adapter, (byte) 0));
            this.adapter.webView.getSettings().setJavaScriptEnabled(true);
            this.adapter.webView.loadUrl(linkUrl);
            this.adapter.webView.getSettings().setDefaultTextEncodingName("UTF-8");
            this.adapter.webView.setHorizontalScrollBarEnabled(false);
            this.adapter.webView.setVerticalScrollBarEnabled(false);
            this.adapter.webView.setOnTouchListener(new WebTouchListener(this));
        }
    }

    HtmlLoadRunnable(AXdXwXoApiAdapter adapter, byte b) {
        this(adapter);
    }
}
