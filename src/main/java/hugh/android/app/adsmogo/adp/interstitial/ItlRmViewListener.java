/*
 * Receives rich-media WebView callbacks for the interstitial adapter. Success and failure are
 * forwarded as sendInterstitialRequestResult(true/false). The default close dismisses the
 * adapter's rich-media dialog when one exists. Every other callback only logs, and each boolean
 * callback returns false.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import hugh.android.app.adsmogo.mriad.view.AdsmogoRMWebView;
import hugh.android.app.adsmogo.util.L;

final class ItlRmViewListener implements AdsmogoRMWebView.AdsmogoRmViewListener {
    private AdsmogoItlAdapter adapter = null;

    ItlRmViewListener(AdsmogoItlAdapter adapter) {
        this.adapter = adapter;
    }

    public final void handleRequest(String s) {
        L.d("AdsMOGO SDK", "s2s Rm mogo handleRequest");
    }

    public final void onAdFailure() {
        L.d("AdsMOGO SDK", "s2s Rm mogo onAdFailure");
        // Failure of the rich-media ad ends the interstitial request with a negative result.
        this.adapter.sendInterstitialRequestResult(false);
    }

    public final void onAdStart() {
        L.d("AdsMOGO SDK", "s2s Rm mogo onAdStart");
    }

    public final void onAdStop() {
        L.d("AdsMOGO SDK", "s2s Rm mogo onAdStop");
    }

    public final void onAdSucceed() {
        L.d("AdsMOGO SDK", "s2s Rm mogo onAdSucceed");
        // Success of the rich-media ad ends the interstitial request with a positive result.
        this.adapter.sendInterstitialRequestResult(true);
    }

    public final boolean onDefaultClose() {
        // The dialog may not exist yet, hence the null check.
        if (this.adapter.richMediaDialog != null) {
            this.adapter.richMediaDialog.dismiss();
        }
        return false;
    }

    public final boolean onExpand() {
        L.d("AdsMOGO SDK", "s2s Rm mogo onExpand");
        return false;
    }

    public final boolean onExpandClose() {
        L.d("AdsMOGO SDK", "s2s Rm mogo onExpandClose");
        return false;
    }

    public final boolean onResize() {
        L.d("AdsMOGO SDK", "s2s Rm mogo onResize");
        return false;
    }

    public final boolean onResizeClose() {
        L.d("AdsMOGO SDK", "s2s Rm mogo onResizeClose");
        return false;
    }
}
