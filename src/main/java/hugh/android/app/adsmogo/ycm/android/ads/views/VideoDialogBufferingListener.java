/*
 * Ignores every buffering update, so buffering progress changes nothing in the video dialog.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.media.MediaPlayer;

final class VideoDialogBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	
	public final void onBufferingUpdate(MediaPlayer mp, int percent) {
	}

}
