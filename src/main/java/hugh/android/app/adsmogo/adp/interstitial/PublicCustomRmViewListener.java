/*
 * Listens to rich-media web view events for a custom interstitial. A failure is forwarded as a
 * failed interstitial result and a success as a request success. A default close dismisses the
 * overlay for ad type 128, and the other callbacks only log. Every boolean callback here returns
 * false.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import hugh.android.app.adsmogo.mriad.view.AdsmogoRMWebView.AdsmogoRmViewListener;
import hugh.android.app.adsmogo.util.L;

final class PublicCustomRmViewListener implements AdsmogoRmViewListener {
    private PublicCustomInterstitialAdapter adapter;

    PublicCustomRmViewListener(PublicCustomInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void handleRequest(String source) {
        L.d("AdsMOGO SDK", "s2s Rm mogo handleRequest");
    }

    @Override
    public final void onAdFailure() {
        L.d("AdsMOGO SDK", "s2s Rm mogo onAdFailure");
        // Failure goes through the interstitial result path, while onAdSucceed below uses
        // notifyRequestSucceed instead.
        this.adapter.sendInterstitialRequestResult(false);
    }

    @Override
    public final void onAdStart() {
        L.d("AdsMOGO SDK", "s2s Rm mogo onAdStart");
    }

    @Override
    public final void onAdStop() {
        L.d("AdsMOGO SDK", "s2s Rm mogo onAdStop");
    }

    @Override
    public final void onAdSucceed() {
        L.d("AdsMOGO SDK", "publicCustom Rm mogo onAdSucceed");
        this.adapter.notifyRequestSucceed();
    }

    @Override
    public final boolean onDefaultClose() {
        // The overlay is dismissed only for ad type 128 with an overlay present; both paths return
        // false.
        if (this.adapter.configCenter.getAdType() != 128 || this.adapter.overlay == null) {
            return false;
        }
        this.adapter.overlay.dismiss();
        return false;
    }

    @Override
    public final boolean onExpand() {
        L.d("AdsMOGO SDK", "publicCustom Rm mogo onExpand");
        return false;
    }

    @Override
    public final boolean onExpandClose() {
        L.d("AdsMOGO SDK", "publicCustom Rm mogo onExpandClose");
        return false;
    }

    @Override
    public final boolean onResize() {
        L.d("AdsMOGO SDK", "publicCustom Rm mogo onResize");
        return false;
    }

    @Override
    public final boolean onResizeClose() {
        L.d("AdsMOGO SDK", "publicCustom Rm mogo onResizeClose");
        return false;
    }
}
