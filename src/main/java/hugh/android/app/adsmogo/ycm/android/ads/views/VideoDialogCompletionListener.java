/*
 * On playback completion, logs the event and reports the video end to the track listener when one
 * is set. It then dismisses the dialog without first checking isShowing.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.media.MediaPlayer;

import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;

final class VideoDialogCompletionListener implements MediaPlayer.OnCompletionListener {
	private VideoDialog dialog;
	VideoDialogCompletionListener(VideoDialog dialog){
		this.dialog = dialog;
	}
	public final void onCompletion(MediaPlayer mp) {
		LogUtil.addLog("onCompletion");
		if (dialog.mTrackListener != null) {
			dialog.mTrackListener.onVideoEnd();
		}
		dialog.dismiss();
	}
}
