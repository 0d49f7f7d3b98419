/*
 * Callback for the adapter's dialog. Confirm reports action "1" and records an ad click, and skip
 * reports action "2". Dismiss notifies the layout that the dialog closed and, when JavaScript
 * counting is off, counts a click through the core.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import hugh.android.app.adsmogo.controller.AdsmogoCore;
import hugh.android.app.adsmogo.display.DialogCallback;
import hugh.android.app.adsmogo.display.NativeWebView;

final class S2sDialogCallback implements DialogCallback {
    private AdsmogoS2sAdapter adapter;

    S2sDialogCallback(AdsmogoS2sAdapter adapter2) {
        this.adapter = adapter2;
    }

    @Override
    public final void onConfirm() {
        if (!(this.adapter.adView == null || !(this.adapter.adView instanceof NativeWebView))) {
            ((NativeWebView) this.adapter.adView).bridge.reportDialogAction("1");
        }
        this.adapter.onAdClicked();
    }

    @Override
    public final void onDismiss() {
        // adLayout may be null here, so it is checked before notifying.
        if (this.adapter.adLayout != null) {
            this.adapter.adLayout.notifyCloseDialog();
        }
        // When getIsJsCount is true, no click is counted here. Otherwise the ration is tagged "1"
        // before countClick, the core reference may yield null, and any exception is printed and
        // swallowed.
        if (!this.adapter.configData.getIsJsCount()) {
            try {
                AdsmogoCore adsmogoCore = this.adapter.adsMogoCoreReference.get();
                if (adsmogoCore != null) {
                    this.adapter.getRation().tag = "1";
                    adsmogoCore.countClick(this.adapter.getRation());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onSkip() {
        // Skip only reports to the bridge; no click is recorded.
        if (!(this.adapter.adView == null || !(this.adapter.adView instanceof NativeWebView))) {
            ((NativeWebView) this.adapter.adView).bridge.reportDialogAction("2");
        }
    }
}
