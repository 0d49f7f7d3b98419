/*
 * Background thread that builds a reimpression URL from the flag (passed as 1 or 0) and a base
 * URL, sends a GET to it and logs the returned status code.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.util.L;

final class ReimpressionThread extends Thread {
    private AdsmogoS2sAdapter adapter;
    private boolean flag;
    private String url;

    ReimpressionThread(AdsmogoS2sAdapter adapter2, boolean flag2, String url2) {
        this.adapter = adapter2;
        this.flag = flag2;
        this.url = url2;
    }

    public final void run() {
        String reimpUrl = this.adapter.buildReimpressionUrl(this.flag ? 1 : 0, this.url);
        L.e("AdsMOGO SDK", "自动优化 展示地址:" + this.adapter + "," + reimpUrl);
        L.i("AdsMOGO SDK", "s2s reimpUrl:" + reimpUrl);
        // The GET runs on this thread, and the status code is only logged, not acted on.
        L.i("AdsMOGO SDK", "s2s reimp statusCode:" + new AdsmogoNetWorkHelper().getStatusCodeByGetType(reimpUrl));
    }
}
