/*
 * Ties video playback to the display surface. When the surface is created and the player exists
 * but is not playing, play starts on that holder. When the surface is destroyed during playback,
 * the position is saved to mSeek and playback stops; VideoPreparedListener later applies mSeek.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.view.SurfaceHolder;

final class VideoSurfaceCallback implements SurfaceHolder.Callback {
	private AdVideoDialogPlayer player;

	/** 初始化 */
	VideoSurfaceCallback(AdVideoDialogPlayer adVideoDialogPlayer) {
		player = adVideoDialogPlayer;
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		if (player.mediaPlayer != null) {
			if (!player.mediaPlayer.isPlaying()) {
				player.play(surfaceholder);
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		if (player.mediaPlayer != null) {
			if (player.mediaPlayer.isPlaying()) {
				player.mSeek = player.mediaPlayer.getCurrentPosition();
				player.mediaPlayer.stop();
			}
		}
	}
}
