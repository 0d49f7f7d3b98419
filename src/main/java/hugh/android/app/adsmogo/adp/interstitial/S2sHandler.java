/*
 * Main-thread handler that S2sRequestRunnable messages for video ads. Each message reports
 * success, and msg.what is not read.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

final class S2sHandler extends Handler {
    private AdsmogoItlAdapter adapter = null;

    S2sHandler(AdsmogoItlAdapter adapter) {
        // Bound to the main looper, so the result is delivered on the UI thread whichever thread
        // sent the message.
        super(Looper.getMainLooper());
        this.adapter = adapter;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The ration's nid takes the S2S ad id only when that id is non-empty and the type is 1027
        // or 2027.
        if (!(TextUtils.isEmpty(this.adapter.s2sData.getAdid()) || (this.adapter.s2sData.getType() != 1027 && this.adapter.s2sData.getType() != 2027))) {
            this.adapter.getRation().nid = this.adapter.s2sData.getAdid();
        }
        this.adapter.sendInterstitialRequestResult(true);
    }
}
