/*
 * Starts playback once the media player is prepared, unless the dialog's pause flag is set or the
 * video reports a zero width or height.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.media.MediaPlayer;

import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;

final class VideoDialogPreparedListener implements MediaPlayer.OnPreparedListener {
	private VideoDialog dialog;

	VideoDialogPreparedListener(VideoDialog dialog) {
		this.dialog = dialog;
	}

	public final void onPrepared(MediaPlayer mp) {
		if (dialog.mediaPlayer != null && !dialog.isLP_Pause) {
			int videoWidth = dialog.mediaPlayer.getVideoWidth();
			int videoHeight = dialog.mediaPlayer.getVideoHeight();
			if (videoHeight != 0 && videoWidth != 0) {
				LogUtil.addLog("开始播放 mSeek = " + dialog.mSeek);
				// isSendStart makes the start report and the videoPlay callback fire once, even if
				// the player is prepared again. Both are skipped when no track listener is set.
				if (dialog.mTrackListener != null && !dialog.isSendStart) {
					dialog.mTrackListener.onVideoStart();
					if (dialog.mAdVideoLaunchListener != null) {
						dialog.mAdVideoLaunchListener.videoPlay();
					}
					dialog.isSendStart = true;
				}
				mp.start();
				// A position saved when the surface was destroyed is restored after starting; 0
				// plays from the beginning.
				if (dialog.mSeek > 0)
					mp.seekTo(dialog.mSeek);
			}
		}
	}

}
