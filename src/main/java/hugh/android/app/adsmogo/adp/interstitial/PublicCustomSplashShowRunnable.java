/*
 * Shows the adapter's splash when run, and only logs an error if no splashShow has been set.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import hugh.android.app.adsmogo.util.L;

final class PublicCustomSplashShowRunnable implements Runnable {
    private PublicCustomAdapter adapter;

    public PublicCustomSplashShowRunnable(PublicCustomAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        if (this.adapter.splashShow == null) {
            L.e("AdsMOGO SDK", "SplashShow is null");
        } else {
            this.adapter.splashShow.show();
        }
    }
}
