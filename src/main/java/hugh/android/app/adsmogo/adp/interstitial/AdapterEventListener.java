/*
 * Relays the three outcomes of an ad dialog to a PublicCustomAdapter. Confirm and skip first
 * report the choice to the ad view's bridge when that view is a NativeWebView. Confirm then
 * finishes and closes the ad, skip may count a click, and dismiss tells the adapter's layout that
 * the dialog closed.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import hugh.android.app.adsmogo.controller.AdsmogoCore;
import hugh.android.app.adsmogo.display.AdsmogoLayout;
import hugh.android.app.adsmogo.display.DialogCallback;
import hugh.android.app.adsmogo.display.NativeWebView;

final class AdapterEventListener implements DialogCallback {

    private PublicCustomAdapter adapter;

    AdapterEventListener(PublicCustomAdapter publiccustomadapter) {
        adapter = publiccustomadapter;
    }

    public final void onConfirm() {
        if (adapter.adView != null && (adapter.adView instanceof NativeWebView))
            ((NativeWebView) adapter.adView).bridge.reportDialogAction("1");
        adapter.onConfirmed();
        adapter.closeAd();
    }

    public final void onSkip() {
        if (adapter.adView != null && (adapter.adView instanceof NativeWebView))
            ((NativeWebView) adapter.adView).bridge.reportDialogAction("2");
        // A skip is counted as a click only when JavaScript counting is off and the ad type is 2
        // or 16. The ration's tag is set to "1" before countClick receives it, and a null core
        // skips the count without error.
        if (!adapter.adConfig.getIsJsCount() && (adapter.adConfig.getAdType() == 2 || adapter.adConfig.getAdType() == 16)) {
            AdsmogoCore adsmogocore = adapter.adsMogoCoreReference.get();
            if (adsmogocore != null) {
                adapter.getRation().tag = "1";
                adsmogocore.countClick(adapter.getRation());
            }
        }
    }

    public final void onDismiss() {
        if (adapter.layout != null) {
            ((AdsmogoLayout) adapter.layout).notifyCloseDialog();
        }
    }

}
