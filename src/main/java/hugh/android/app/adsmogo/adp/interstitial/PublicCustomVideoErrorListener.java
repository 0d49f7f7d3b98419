/*
 * Handles a video playback error by reporting the interstitial request as failed, clearing the ad
 * view and video state, and deleting the local video file on a background thread.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.media.MediaPlayer;
import android.view.View;

import hugh.android.app.adsmogo.util.L;

final class PublicCustomVideoErrorListener implements MediaPlayer.OnErrorListener {
    /**
     * Package-visible so the delete thread can reach the adapter's local video path.
     */
    final PublicCustomInterstitialAdapter adapter;

    PublicCustomVideoErrorListener(PublicCustomInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        L.e("AdsMOGO SDK", "Can not play video");
        this.adapter.sendInterstitialRequestResult(false);
        this.adapter.configCenter.getView().removeAllViews();
        PublicCustomInterstitialAdapter.setVideoShowing(this.adapter, false);
        if (this.adapter.videoCountView != null) {
            this.adapter.videoCountView.setVisibility(View.GONE);
        }
        if (this.adapter.videoView != null) {
            this.adapter.videoView.setVisibility(View.GONE);
            // The close image is cleared only when a video view exists.
            PublicCustomInterstitialAdapter.setCloseImage(this.adapter, null);
        }
        new PublicCustomVideoDeleteThread(this).start();
        // Returning true marks the error as handled, so MediaPlayer does not also call its
        // completion listener for this error.
        return true;
    }
}
