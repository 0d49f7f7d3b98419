/*
 * Runnable that runs the adapter's handleKey with the ration key. When the response status is "0"
 * and an ad container exists, it posts the showing of the target adapter's ad to that container's
 * handler.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.os.Handler;

import hugh.android.app.adsmogo.model.obj.Ration;

final class AnMobStatusTask implements Runnable {

    /**
     * 传来的第一个Adapter
     */
    private AnMobAPIAdapter adapter;
    /**
     * 传来的第二个Adapter
     */
    private AnMobAPIAdapter target;
    /**
     * 传来的Ration
     */
    private Ration ration;

    public AnMobStatusTask(AnMobAPIAdapter anmobapiadapter1, AnMobAPIAdapter anmobapiadapter2, Ration ration1) {
        adapter = anmobapiadapter1;
        target = anmobapiadapter2;
        ration = ration1;
    }

    public final void run() {

        AnMobAPIAdapter.handleKey(adapter, ration.key);
        if (adapter.adResponse.status.equals("0") && adapter.adContainer != null) {
            Handler handler = adapter.adContainer.getHandler();
            // A container that is not attached to a window has no handler, so nothing is posted
            // then.
            if (handler != null) {
                handler.post(new AnMobRequestTask(target));
            }
        }
    }
}
