/*
 * Updates the remaining-time label over an interstitial video each time message 1 arrives. It
 * shows the label, fills it with whole seconds left, or hides it when the video length is not
 * usable.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

final class PublicCustomCountdownHandler extends Handler {
    private PublicCustomInterstitialAdapter adapter;

    PublicCustomCountdownHandler(PublicCustomInterstitialAdapter adapter) {
        // Bound to the main looper so the view updates below run on the UI thread, whichever
        // thread sends the message.
        super(Looper.getMainLooper());
        this.adapter = adapter;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Each message refreshes the label once; this handler schedules no further update
                // itself.
                if (this.adapter.videoCountView.getVisibility() == View.GONE) {
                    this.adapter.videoCountView.setVisibility(View.VISIBLE);
                }
                if (this.adapter.videoView.getDuration() > 0) {
                    if (this.adapter.videoView.getDuration() - this.adapter.videoView.getCurrentPosition() >= 0) {
                        // Integer division truncates: a duration of 15000 ms at position 3400 ms
                        // gives 11600 / 1000 = 11 seconds.
                        this.adapter.videoCountView.setText("剩余时间:" + ((this.adapter.videoView.getDuration() - this.adapter.videoView.getCurrentPosition()) / 1000) + "秒");
                        return;
                    }
                    this.adapter.videoCountView.setText("剩余时间:0秒");
                    return;
                }
                // A duration of zero or less gives no usable countdown, so the label is hidden.
                this.adapter.videoCountView.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
}
