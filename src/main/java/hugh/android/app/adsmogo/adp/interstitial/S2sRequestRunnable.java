/*
 * Runs the server-to-server ad request off the main thread. It builds the URL, posts it, and
 * parses the XML reply into adapter.s2sData. Video type 8 marks the ration as video and hands the
 * result to S2sHandler on the main thread. Other types mark it non-video, load the JS scripts and
 * show the ad through s2sShowApiAd. An empty URL, an empty reply or an unparsable reply reports
 * failure.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.os.Message;
import android.text.TextUtils;

import hugh.android.app.adsmogo.util.L;

final class S2sRequestRunnable implements Runnable {
    private AdsmogoItlAdapter adapter;

    private S2sRequestRunnable(AdsmogoItlAdapter adapter) {
        this.adapter = adapter;
    }

    S2sRequestRunnable(AdsmogoItlAdapter adapter, byte b) {
        this(adapter);
    }

    public final void run() {
        String requestUrl = this.adapter.buildRequestUrl();
        L.e("AdsMOGO SDK", "自动优化 请求：" + requestUrl);
        String html;
        if (TextUtils.isEmpty(requestUrl)) {
            this.adapter.sendInterstitialRequestResult(false);
            return;
        }
        html = this.adapter.postRequest(requestUrl);
        if (TextUtils.isEmpty(html)) {
            L.e("AdsMOGO SDK", "S2s httpRequesGetHtml is null");
            this.adapter.sendInterstitialRequestResult(false);
        } else {
            try {
                // A parse exception clears s2sData so the null check below reports failure.
                this.adapter.s2sData = this.adapter.parseS2sXml(html);
            } catch (Exception e) {
                this.adapter.s2sData = null;
                L.e("AdsMOGO SDK", "parseS2sXml err:" + e);
                e.printStackTrace();
            }
            if (this.adapter.s2sData == null) {
                L.e("AdsMOGO SDK", " S2sEntity is null");
                this.adapter.sendInterstitialRequestResult(false);
            } else if (this.adapter.s2sData.getVideoType() == 8) {
                this.adapter.getRation().isVideo = 1;
                Message msg = new Message();
                msg.what = 1;
                this.adapter.handler.sendMessage(msg);
            } else {
                this.adapter.getRation().isVideo = 0;
                // Scripts are loaded before the ad is shown.
                this.adapter.loadJsScripts();
                AdsmogoItlAdapter.s2sShowApiAd(this.adapter);
            }
        }
    }
}
