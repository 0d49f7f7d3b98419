/*
 * Loads a ration into the AXdXwXo adapter through the static loadRation, passing only the ration's
 * key.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import hugh.android.app.adsmogo.model.obj.Ration;

final class RationRunnable implements Runnable {
    private AXdXwXoApiAdapter adapter = null;
    private Ration ration = null;

    public RationRunnable(AXdXwXoApiAdapter adapter, Ration ration) {
        this.adapter = adapter;
        this.ration = ration;
    }

    public final void run() {
        // The ration given to the constructor must be non-null, or this throws.
        AXdXwXoApiAdapter.loadRation(this.adapter, this.ration.key);
    }
}
