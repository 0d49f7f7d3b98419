/*
 * Answers the custom interstitial's confirm and skip dialog actions. Each sends its action code to
 * the NativeWebView bridge when the page is one. Confirm then cleans up and checks for a repeated
 * app, while skip may count a click for ad type 128.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import hugh.android.app.adsmogo.display.DialogCallback;
import hugh.android.app.adsmogo.display.NativeWebView;
import hugh.android.app.adsmogo.itl.AdsmogoInterstitialCore;

final class PublicCustomInterstitialListener implements DialogCallback {
    private PublicCustomInterstitialAdapter adapter;

    PublicCustomInterstitialListener(PublicCustomInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onConfirm() {
        if (this.adapter.webView != null && (this.adapter.webView instanceof NativeWebView)) {
            ((NativeWebView) this.adapter.webView).bridge.reportDialogAction("1");
        }
        // Cleanup runs before the repeated-app check.
        this.adapter.cleanupAfterConfirm();
        this.adapter.checkAppRepeated();
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onSkip() {
        if (this.adapter.webView != null && (this.adapter.webView instanceof NativeWebView)) {
            ((NativeWebView) this.adapter.webView).bridge.reportDialogAction("2");
        }
        // Skip counts as a click only for ad type 128 without JS counting, and only while the core
        // reference still yields an instance; otherwise nothing is counted.
        if (!this.adapter.configCenter.getIsJsCount() && this.adapter.configCenter.getAdType() == 128) {
            AdsmogoInterstitialCore adsmogoInterstitialCore = this.adapter.adsMogoInterstitialCoreReference.get();
            if (adsmogoInterstitialCore != null) {
                // The ration's tag is set to "1" just before that ration is passed to countClick.
                this.adapter.getRation().tag = "1";
                adsmogoInterstitialCore.countClick(this.adapter.getRation());
            }
        }
    }
}
