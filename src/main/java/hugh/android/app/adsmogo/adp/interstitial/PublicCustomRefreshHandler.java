/*
 * Main-thread handler that reports a successful request for the interstitial adapter on every
 * message it receives, whatever the message code.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class PublicCustomRefreshHandler extends Handler {
    private PublicCustomInterstitialAdapter adapter;

    PublicCustomRefreshHandler(PublicCustomInterstitialAdapter adapter) {
        super(Looper.getMainLooper());
        this.adapter = adapter;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.adapter.notifyRequestSucceed();
    }
}
