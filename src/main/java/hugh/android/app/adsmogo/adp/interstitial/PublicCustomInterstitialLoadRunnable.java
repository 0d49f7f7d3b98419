/*
 * Defers a call to the interstitial adapter's loadHtmlContent with the URL given at construction
 * until this Runnable is run.
 */
package hugh.android.app.adsmogo.adp.interstitial;

final class PublicCustomInterstitialLoadRunnable implements Runnable {
    private PublicCustomInterstitialAdapter adapter;
    private String url;

    public PublicCustomInterstitialLoadRunnable(PublicCustomInterstitialAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public final void run() {
        this.adapter.loadHtmlContent(this.url);
    }
}
