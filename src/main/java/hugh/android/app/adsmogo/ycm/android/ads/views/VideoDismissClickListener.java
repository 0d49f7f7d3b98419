/*
 * Click listener that closes the video player dialog; the isShowing check skips the dismiss when
 * the dialog is already closed.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.view.View;

/**
 * 关闭Dialog点击监听
 * 
 */
final class VideoDismissClickListener implements View.OnClickListener {
	private AdVideoDialogPlayer player;

	VideoDismissClickListener(AdVideoDialogPlayer player) {
		this.player = player;
	}

	@Override
	public void onClick(View v) {
		if (player.isShowing()) {
			player.dismiss();
		}
	}

}
