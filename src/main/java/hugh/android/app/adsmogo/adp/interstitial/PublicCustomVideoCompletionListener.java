/*
 * Tears down a finished interstitial video. It stops the player, empties the ad container, clears
 * the showing flag, hides the countdown and video views and drops the close image, and only after
 * all that reports the ad as closed.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.media.MediaPlayer;
import android.view.View;

final class PublicCustomVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    private PublicCustomInterstitialAdapter adapter;

    PublicCustomVideoCompletionListener(PublicCustomInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.stop();
        this.adapter.configCenter.getView().removeAllViews();
        PublicCustomInterstitialAdapter.setVideoShowing(this.adapter, false);
        this.adapter.videoCountView.setVisibility(View.GONE);
        this.adapter.videoView.setVisibility(View.GONE);
        PublicCustomInterstitialAdapter.setCloseImage(this.adapter, null);
        this.adapter.notifyClosed();
    }
}
