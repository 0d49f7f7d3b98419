/*
 * Ties playback to the video surface. When the surface is created and the player is not playing,
 * the dialog plays into it. When the surface is destroyed mid-play, the position is saved to mSeek
 * and the player stops, so a later prepare can seek back.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.view.SurfaceHolder;

final class VideoDialogSurfaceCallback implements SurfaceHolder.Callback {
	private VideoDialog dialog;
	VideoDialogSurfaceCallback(VideoDialog dialog){
		this.dialog = dialog;
	}
	public final void surfaceChanged(SurfaceHolder holder, int format,
			int width, int height) {
	}
	public final void surfaceCreated(SurfaceHolder holder) {
		if (dialog.mediaPlayer != null && !dialog.mediaPlayer.isPlaying()) {
			dialog.play(holder);
			
		}
	}
	public final void surfaceDestroyed(SurfaceHolder holder) {
		if (dialog.mediaPlayer != null && dialog.mediaPlayer.isPlaying()) {
			dialog.mSeek = dialog.mediaPlayer.getCurrentPosition();
			dialog.mediaPlayer.stop();
		}
	}
}
