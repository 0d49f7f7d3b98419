/*
 * Listener for an AdsmogoRMWebView that mostly logs its callbacks. A failure reports a failed
 * request with no view. A success passes the adapter's ad view on only for ad types 2 and 16. The
 * close, expand and resize hooks each return false.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import hugh.android.app.adsmogo.mriad.view.AdsmogoRMWebView;
import hugh.android.app.adsmogo.util.L;

final class RmViewListener implements AdsmogoRMWebView.AdsmogoRmViewListener {

    RmViewListener(PublicCustomAdapter customAdapter) {
        adapter = customAdapter;
    }

    public final void handleRequest(String s) {
        L.d("AdsMOGO SDK", "s2s Rm mogo handleRequest");
    }

    public final void onAdFailure() {
        L.d("AdsMOGO SDK", "s2s Rm mogo onAdFailure");
        // Failure is reported for every ad type, unlike success, which is filtered by type.
        adapter.notifyRequestResult(false, null);
    }

    public final void onAdStart() {
        L.d("AdsMOGO SDK", "s2s Rm mogo onAdStart");
    }

    public final void onAdStop() {
        L.d("AdsMOGO SDK", "s2s Rm mogo onAdStop");
    }

    public final void onAdSucceed() {
        L.d("AdsMOGO SDK", "publicCustom Rm mogo onAdSucceed");
        // For any other ad type a success is only logged, and the adapter is not notified.
        if (adapter.adConfig.getAdType() == 2 || adapter.adConfig.getAdType() == 16) {
            adapter.notifyRequestResult(true, adapter.adView);
        }
    }

    public final boolean onDefaultClose() {
        return false;
    }

    public final boolean onExpand() {
        L.d("AdsMOGO SDK", "publicCustom Rm mogo onExpand");
        return false;
    }

    public final boolean onExpandClose() {
        L.d("AdsMOGO SDK", "publicCustom Rm mogo onExpandClose");
        return false;
    }

    public final boolean onResize() {
        L.d("AdsMOGO SDK", "publicCustom Rm mogo onResize");
        return false;
    }

    public final boolean onResizeClose() {
        L.d("AdsMOGO SDK", "publicCustom Rm mogo onResizeClose");
        return false;
    }

    private PublicCustomAdapter adapter;
}
