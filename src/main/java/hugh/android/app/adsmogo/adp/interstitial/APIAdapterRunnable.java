/*
 * Captures an APIAdapter and a URL so that APIAdapter.loadUrl can be run for them later, whenever
 * this Runnable is executed.
 */
package hugh.android.app.adsmogo.adp.interstitial;

final class APIAdapterRunnable implements Runnable {
    private APIAdapter adapter;
    private String url;

    public APIAdapterRunnable(APIAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public final void run() {
        APIAdapter.loadUrl(this.adapter, this.url);
    }
}
