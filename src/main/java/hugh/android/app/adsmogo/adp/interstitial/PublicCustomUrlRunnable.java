/*
 * Defers loading a URL: when run, it passes the stored URL to the custom adapter's loadUrl.
 */
package hugh.android.app.adsmogo.adp.interstitial;

final class PublicCustomUrlRunnable implements Runnable {
    private PublicCustomAdapter adapter;
    private String url;

    public PublicCustomUrlRunnable(PublicCustomAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public final void run() {
        this.adapter.loadUrl(this.url);
    }
}
