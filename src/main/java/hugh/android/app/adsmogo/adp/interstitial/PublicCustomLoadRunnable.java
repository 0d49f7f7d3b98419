/*
 * Fetches custom ad content for the adapter's current ration by its nid and type. It then either
 * hands that content on to handlePublicCustom or reports the failure through the channel that fits
 * the ad type.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import hugh.android.app.adsmogo.util.L;

final class PublicCustomLoadRunnable implements Runnable {
    private PublicCustomAdapter adapter;

    private PublicCustomLoadRunnable(PublicCustomAdapter adapter) {
        this.adapter = adapter;
    }

    PublicCustomLoadRunnable(PublicCustomAdapter publicCustomAdapter, byte b) {
        this(publicCustomAdapter);
    }

    @Override
    public final void run() {
        // The result is stored on the adapter before the null check, so handlePublicCustom reads
        // it from there.
        this.adapter.publicCustom = this.adapter.requestPublicCustom(this.adapter.getRation().nid, this.adapter.getRation().type);
        if (this.adapter.publicCustom == null) {
            L.w("AdsMOGO SDK", "getPublicCustom fail publicCustom is null");
            // Ad type 32 reports failure through splashShow and does nothing when no splashShow is
            // set; every other type gets notifyRequestResult(false, null).
            if (this.adapter.adConfig.getAdType() == 32) {
                if (this.adapter.splashShow != null) {
                    this.adapter.splashShow.onFailure();
                    return;
                }
                return;
            }
            this.adapter.notifyRequestResult(false, null);
            return;
        }
        PublicCustomAdapter.handlePublicCustom(this.adapter);
    }
}
