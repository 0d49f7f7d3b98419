/*
 * Defers showing a video ad: when run, it passes the stored URL to the interstitial adapter's
 * showVideoAd.
 */
package hugh.android.app.adsmogo.adp.interstitial;

final class PublicCustomInterstitialUrlRunnable implements Runnable {
    private PublicCustomInterstitialAdapter adapter;
    private String url;

    public PublicCustomInterstitialUrlRunnable(PublicCustomInterstitialAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public final void run() {
        this.adapter.showVideoAd(this.url);
    }
}
