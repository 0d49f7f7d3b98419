/*
 * On prepare, if loadingFlag is set, hides progress, starts VideoResultTask on a new thread and
 * clears the flag so later prepares do nothing.
 */
package hugh.android.app.adsmogo.display;

import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

	final AdsmogoWebView webView;

	VideoPreparedListener(AdsmogoWebView obj) {
		webView = obj;
	}

	@Override
	public final void onPrepared(MediaPlayer mediaplayer) {
		if (webView.loadingFlag) {
			webView.hideProgress();
			(new Thread(new VideoResultTask(this))).start();
			webView.setLoadingFlag(false);
		}
	}
}
