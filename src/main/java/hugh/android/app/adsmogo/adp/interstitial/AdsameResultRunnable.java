/*
 * Reports a successful load to the adapter along with its current WebView; only the byte-argument
 * constructor is reachable from the package.
 */
package hugh.android.app.adsmogo.adp.interstitial;

final class AdsameResultRunnable implements Runnable {
    private AdsameApiAdapter adapter;

    private AdsameResultRunnable(AdsameApiAdapter adapter) {
        this.adapter = null;
        this.adapter = adapter;
    }

    public final void run() {
        this.adapter.notifyResult(true, this.adapter.webView);
    }

    AdsameResultRunnable(AdsameApiAdapter adapter, byte b) {
        this(adapter);
    }
}
