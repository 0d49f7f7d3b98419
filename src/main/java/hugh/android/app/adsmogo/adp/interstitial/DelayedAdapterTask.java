/*
 * Runnable that, when run, calls runDelayedTask on the adapter it was built with.
 */
package hugh.android.app.adsmogo.adp.interstitial;

final class DelayedAdapterTask implements Runnable {
    private AdsmogoS2sAdapter adapter;

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    DelayedAdapterTask(AdsmogoS2sAdapter adapter2, byte b) {
        this(adapter2);
    }

    private DelayedAdapterTask(AdsmogoS2sAdapter adapter2) {
        this.adapter = adapter2;
    }

    public final void run() {
        this.adapter.runDelayedTask();
    }
}
