/*
 * When the video reaches its end, it logs and dismisses the AdVideoDialogPlayer, so finished
 * playback closes the player dialog without any user action.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.media.MediaPlayer;

import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;

/**
 * 视频播放完毕，自动关闭播放器
 * 
 * 
 */
final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

	private AdVideoDialogPlayer player;

	VideoCompletionListener(AdVideoDialogPlayer player) {
		this.player = player;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		LogUtil.addLog("onCompletion");
		player.dismiss();
	}

}
