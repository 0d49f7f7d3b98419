package hugh.android.app.adsmogo.display;

import android.view.View;

/**
 * While the interstitial video of AdsmogoWebView plays, shows the time left on its title once a
 * second ("剩余时间:N秒"); it ends when the video stops.
 */
final class VideoPlaybackThread extends Thread {

	private AdsmogoWebView webView;

	VideoPlaybackThread(AdsmogoWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void run() {
		while (webView.videoStarted) {
			webView.uiHandler.post(new Runnable() {
				public void run() {
					VideoPlayer player = webView.videoView;
					if (player == null || webView.videoTitleView == null) {
						return;
					}
					int left = player.getDuration() - player.getCurrentPosition();
					if (player.getDuration() > 0 && left >= 0) {
						webView.videoTitleView.setText("\u5269\u4f59\u65f6\u95f4:" + left / 1000 + "\u79d2");
						webView.videoTitleView.setVisibility(View.VISIBLE);
					}
				}
			});
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
