/*
 * Tracks how the S2S ad page loads and decides when to report the request result. When
 * adapter.jsState is 0 or less, success is reported on page finish unless an error arrived first.
 * When it is positive, the page signals through URLs built from adapter.urlFormat filled with
 * ("adsmogo", "www", "adsmogo"): each "?action=load" counts toward jsState, and "?action=error"
 * reports failure. Any other URL is an ad click, forwarded to handleWebClick. Load errors and page
 * starts are also passed to a NativeWebView bridge when the adapter's view is one.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import hugh.android.app.adsmogo.display.NativeWebView;
import hugh.android.app.adsmogo.util.L;

final class S2sWebClient extends WebViewClient {
    private AdsmogoItlAdapter adapter;
    /**
     * Set on the first received error and never cleared, so this client never reports success from
     * onPageFinished afterwards.
     */
    private boolean loadFailed;

    private S2sWebClient(AdsmogoItlAdapter adapter) {
        this.adapter = adapter;
    }

    S2sWebClient(AdsmogoItlAdapter adapter, byte b) {
        this(adapter);
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (this.adapter.webView != null && (this.adapter.webView instanceof NativeWebView)) {
            ((NativeWebView) this.adapter.webView).bridge.reportLoadError(description);
        }
        this.loadFailed = true;
        L.e("AdsMOGO SDK", "s2s load err:" + description);
        this.adapter.sendInterstitialRequestResult(false);
    }

    public void onPageFinished(WebView view, String url) {
        // Example: jsState 0 with no error reports success here. jsState 2 leaves success to the
        // load signals in shouldOverrideUrlLoading.
        if (this.adapter.jsState <= 0 && !this.loadFailed) {
            L.d("AdsMOGO SDK", "s2s succeed");
            this.adapter.sendInterstitialRequestResult(true);
        }
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A handshake is sent only for S2S data with status 1 and when the config enables JS
        // counting.
        if (this.adapter.s2sData != null && this.adapter.s2sData.getStatus() == 1 && this.adapter.configCenter.getIsJsCount()) {
            this.adapter.sendHandshake();
        }
        if (this.adapter.webView != null && (this.adapter.webView instanceof NativeWebView)) {
            ((NativeWebView) this.adapter.webView).bridge.reportPageStarted(view);
        }
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Signal URLs share the prefix made by filling urlFormat with "adsmogo", "www", "adsmogo";
        // anything else is treated as a click.
        if (url.startsWith(String.format(this.adapter.urlFormat, new Object[]{"adsmogo", "www", "adsmogo"}))) {
            if (this.adapter.jsState > 0) {
                if (url.equals(String.format(this.adapter.urlFormat, new Object[]{"adsmogo", "www", "adsmogo"}) + "?action=load")) {
                    // Example: with jsState 3, the third "?action=load" makes loadedCount 3 and
                    // reports success; each further load signal reports success again.
                    this.adapter.loadedCount = this.adapter.loadedCount + 1;
                    if (this.adapter.loadedCount >= this.adapter.jsState) {
                        L.d("AdsMOGO SDK", "s2s succeed");
                        this.adapter.sendInterstitialRequestResult(true);
                    }
                } else if (url.equals(String.format(this.adapter.urlFormat, new Object[]{"adsmogo", "www", "adsmogo"}) + "?action=error")) {
                    L.e("AdsMOGO SDK", "s2s img err");
                    this.adapter.sendInterstitialRequestResult(false);
                } else {
                    // Signal URLs with any other suffix are only logged.
                    L.e("AdsMOGO SDK", "nonsupport url:" + url);
                }
            } else {
                L.e("AdsMOGO SDK", "s2s shouldOverrideUrlLoading err:" + "adsmogoJs<=0");
            }
        } else {
            AdsmogoItlAdapter.handleWebClick(this.adapter, url);
        }
        // Always true, so the WebView never navigates itself.
        return true;
    }
}
