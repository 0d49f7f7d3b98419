/*
 * Reports a successful request with the adapter's adView, which is read when the runnable runs
 * rather than when it is built.
 */
package hugh.android.app.adsmogo.adp.interstitial;

final class PublicCustomResultRunnable implements Runnable {
    private PublicCustomAdapter adapter;

    PublicCustomResultRunnable(PublicCustomAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        this.adapter.notifyRequestResult(true, this.adapter.adView);
    }
}
