/*
 * Starts playback once the media is prepared, but only when player.mediaPlayer exists and reports
 * a nonzero video width and height. It then hides the cache view and seeks to mSeek when it is
 * positive.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.media.MediaPlayer;
import android.view.View;

import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	private AdVideoDialogPlayer player;

	/** 初始化 */
	VideoPreparedListener(AdVideoDialogPlayer adVideoDialogPlayer) {
		player = adVideoDialogPlayer;
	}

	@Override
	public void onPrepared(MediaPlayer mediaplayer) {
		/**
		 * 开始播放前一定要有缓存的Cache关掉
		 */
		if (player.mediaPlayer != null) {
			int videoWidth = player.mediaPlayer.getVideoWidth();
			int videoHeight = player.mediaPlayer.getVideoHeight();
			if (videoHeight != 0 && videoWidth != 0) {
				LogUtil.addLog("开始播放 mSeek = " + player.mSeek);
				mediaplayer.start();
				player.cacheView.setVisibility(View.GONE);
				// mSeek holds the position VideoSurfaceCallback saved when the surface was
				// destroyed, so a recreated surface resumes there; 0 starts from the beginning.
				if (player.mSeek > 0) {
					mediaplayer.seekTo(player.mSeek);
				}
			}
		}
	}
}
