/*
 * Runnable that calls splashShow.show on whatever thread runs it, or logs an error when splashShow
 * is null.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import hugh.android.app.adsmogo.util.L;

final class SplashShowRunnable implements Runnable {
    private AdsmogoS2sAdapter adapter;

    public SplashShowRunnable(AdsmogoS2sAdapter s2sAdapter) {
        this.adapter = s2sAdapter;
    }

    public final void run() {
        if (this.adapter.splashShow == null) {
            L.e("AdsMOGO SDK", "SplashShow is null");
        } else {
            this.adapter.splashShow.show();
        }
    }
}
