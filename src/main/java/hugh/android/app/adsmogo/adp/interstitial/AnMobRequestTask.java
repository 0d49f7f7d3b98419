/*
 * Runnable that calls showAd on its adapter; a status task posts it to the ad container's handler
 * once a request check passes.
 */
package hugh.android.app.adsmogo.adp.interstitial;

final class AnMobRequestTask implements Runnable {

    /**
     * 传过来的Adapter
     */
    private AnMobAPIAdapter adapter;

    public AnMobRequestTask(AnMobAPIAdapter anmobapiadapter) {
        adapter = anmobapiadapter;
    }

    public final void run() {
        adapter.showAd();
    }
}
