/*
 * Wraps an AdsmogoItlAdapter so that AdsmogoItlAdapter.loadAdContent runs for it whenever this
 * Runnable is executed.
 */
package hugh.android.app.adsmogo.adp.interstitial;

final class AdsmogoItlAdapterRunnable implements Runnable {
    private AdsmogoItlAdapter adapter;

    private AdsmogoItlAdapterRunnable(AdsmogoItlAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one so package
     * code can build the runnable.
     */
    AdsmogoItlAdapterRunnable(AdsmogoItlAdapter adsmogoItlAdapter, byte b) {
        this(adsmogoItlAdapter);
    }

    @Override
    public final void run() {
        AdsmogoItlAdapter.loadAdContent(this.adapter);
    }
}
