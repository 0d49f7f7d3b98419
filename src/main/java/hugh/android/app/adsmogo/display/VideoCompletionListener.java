/*
 * Completion path matching VideoCloseListener, except the play time is the full duration in whole
 * seconds and the media player is stopped before the web view is finished and its video views
 * hidden.
 */
package hugh.android.app.adsmogo.display;

import android.media.MediaPlayer;
import android.view.View;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.itl.InterstitialAdapterRegistry;

import java.util.HashMap;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

	private AdsmogoWebView webView;

	VideoCompletionListener(AdsmogoWebView obj) {
		webView = obj;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaplayer) {
		InterstitialAdapterRegistry.getInstance();
		HashMap hashmap = InterstitialAdapterRegistry.getAdapterMap();
		if (hashmap != null && hashmap.containsKey(webView.sendCount)) {
			// remove rather than get, so end and close results go out at most once for a
			// sendCount, even if the close button also fires.
			AdsmogoAdapter adsmogoadapter1 = (AdsmogoAdapter) hashmap.remove(webView.sendCount);
			if (adsmogoadapter1 != null) {
				adsmogoadapter1.getRation().videoplaytime = (new StringBuilder(
						String.valueOf(webView.videoView.getDuration() / 1000))).toString();
				adsmogoadapter1.getRation().videoend = 1;
				adsmogoadapter1.onInterstitialVideoEndSendResult();
				adsmogoadapter1.onInterstitialVideoSendCloseed();
			}
		}
		mediaplayer.stop();
		webView.finish();
		webView.setVideoPlaying(false);
		webView.videoTitleView.setVisibility(View.GONE);
		if (webView.videoCloseButton != null) {
			webView.videoCloseButton.setVisibility(View.GONE);
		}
		webView.videoView.setVisibility(View.GONE);
		webView.clearPromptDialog(null);
	}
}
