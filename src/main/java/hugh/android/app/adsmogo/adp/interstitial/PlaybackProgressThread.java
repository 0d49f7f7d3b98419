/*
 * Background thread that runs while the adapter's videoStarted flag is set. Once a second it sends
 * a message with what 1 to the adapter's handler, but only when the video is playing and not
 * paused. The loop ends only when videoStarted turns false, and any exception other than an
 * interrupted sleep stops the thread silently.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.os.Message;

public final class PlaybackProgressThread extends Thread {

    public PlaybackProgressThread(PublicCustomInterstitialAdapter publiccustominterstitialadapter) {
        super();
        adapter = publiccustominterstitialadapter;
    }

    public final void run() {
        try {
            while (adapter.videoStarted) {
                if (!adapter.videoPaused && adapter.videoView.isPlaying()) {
                    Message message = new Message();
                    message.what = 1;
                    adapter.messageHandler.sendMessage(message);
                }
                // also while paused, so that a paused video does not keep a CPU busy
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException interruptedexception) {
                    interruptedexception.printStackTrace();
                }
            }
        } catch (Exception exception) {
        }
    }

    private PublicCustomInterstitialAdapter adapter;
}
