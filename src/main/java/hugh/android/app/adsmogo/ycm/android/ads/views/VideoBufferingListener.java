/*
 * Receives buffering progress from the video MediaPlayer; the callback does nothing with it.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.media.MediaPlayer;

final class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

}
