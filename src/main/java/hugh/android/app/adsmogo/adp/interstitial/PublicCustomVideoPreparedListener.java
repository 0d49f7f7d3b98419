/*
 * Reports request success once the video is prepared, but only while a request is still pending.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.media.MediaPlayer;

final class PublicCustomVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    private PublicCustomInterstitialAdapter adapter;

    PublicCustomVideoPreparedListener(PublicCustomInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        if (this.adapter.requestPending) {
            this.adapter.notifyRequestSucceed();
            // Clearing the flag means any later onPrepared call, such as after re-preparing,
            // reports nothing.
            PublicCustomInterstitialAdapter.setRequestPending(this.adapter, false);
        }
    }
}
