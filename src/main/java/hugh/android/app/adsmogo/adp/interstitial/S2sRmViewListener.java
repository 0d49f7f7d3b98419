/*
 * Listener for the rich-media web view that forwards its events to the adapter. Success and
 * failure become sendResult calls carrying the adapter's view, stop pauses the core's rotation,
 * and start restarts it with startRotate(false). Expand, resize and close callbacks only log and
 * return false.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import hugh.android.app.adsmogo.controller.AdsmogoCore;
import hugh.android.app.adsmogo.mriad.view.AdsmogoRMWebView;
import hugh.android.app.adsmogo.util.L;

final class S2sRmViewListener implements AdsmogoRMWebView.AdsmogoRmViewListener {
    private AdsmogoS2sAdapter adapter = null;

    S2sRmViewListener(AdsmogoS2sAdapter adapter2) {
        this.adapter = adapter2;
    }

    public final void handleRequest(String url) {
        L.d("AdsMOGO SDK", "s2s Rm mogo handleRequest");
    }

    public final boolean onExpand() {
        L.d("AdsMOGO SDK", "s2s Rm mogo onExpand");
        return false;
    }

    public final boolean onExpandClose() {
        L.d("AdsMOGO SDK", "s2s Rm mogo onExpandClose");
        return false;
    }

    public final void onAdStop() {
        L.d("AdsMOGO SDK", "s2s Rm mogo onAdStop");
        // The core is held through a reference and may be gone, in which case the event is
        // ignored.
        AdsmogoCore adsMogoCore = this.adapter.adsMogoCoreReference.get();
        if (adsMogoCore != null) {
            adsMogoCore.adwoPuseRotate();
        }
    }

    public final void onAdStart() {
        L.d("AdsMOGO SDK", "s2s Rm mogo onAdStart");
        AdsmogoCore adsMogoCore = this.adapter.adsMogoCoreReference.get();
        if (adsMogoCore != null) {
            // Rotation restarts with false as the argument to startRotate.
            adsMogoCore.startRotate(false);
        }
    }

    public final void onAdSucceed() {
        L.d("AdsMOGO SDK", "s2s Rm mogo onAdSucceed");
        // Both outcomes pass adView, so the receiver gets the view even on failure.
        this.adapter.sendResult(true, this.adapter.adView);
    }

    public final void onAdFailure() {
        L.d("AdsMOGO SDK", "s2s Rm mogo onAdFailure");
        this.adapter.sendResult(false, this.adapter.adView);
    }

    /**
     * Returns false without logging, unlike the other boolean callbacks.
     */
    public final boolean onDefaultClose() {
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
