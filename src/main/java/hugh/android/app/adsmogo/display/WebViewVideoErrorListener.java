/*
 * Handles a failed video in AdsmogoWebView. It reports the failure to the interstitial adapter
 * registered under the view's sendCount, clears the video flag and hides the video views. It then
 * closes the activity and starts a VideoDeleter.
 */
package hugh.android.app.adsmogo.display;

import android.media.MediaPlayer;
import android.view.View;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.itl.InterstitialAdapterRegistry;
import hugh.android.app.adsmogo.util.L;

import java.util.HashMap;

final class WebViewVideoErrorListener implements MediaPlayer.OnErrorListener {

	final AdsmogoWebView webView;
	
	WebViewVideoErrorListener(AdsmogoWebView webView) {
		this.webView = webView;
	}
	
	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		L.e("AdsMOGO SDK", what + "   " + extra);
		L.e("AdsMOGO SDK", "Can not play video");
	
		InterstitialAdapterRegistry.getInstance();
		HashMap<String, AdsmogoAdapter> map = InterstitialAdapterRegistry.getAdapterMap();
		
		// The adapter is found by sendCount; a missing map or entry skips the report.
		if(map != null && map.containsKey(webView.sendCount)){
			AdsmogoAdapter ada = map.get(webView.sendCount);
			if(ada != null){
				ada.onInterstitialVideoSendResult(false);
			}
		}
		webView.videoStarted = false;
		if (webView.videoTitleView != null) {
			webView.videoTitleView.setVisibility(View.GONE);
		}
		
		if (webView.videoCloseButton != null) {
			webView.videoCloseButton.setVisibility(View.GONE);
		}
		
		if (webView.videoView != null) {
			webView.videoView.setVisibility(View.GONE);
			webView.videoView = null;
		}
		
		webView.finish();
		
		new VideoDeleter(WebViewVideoErrorListener.this).start();
		// Returning true marks the error as handled, so MediaPlayer does not go on to call its
		// completion listener.
		return true;		
	}

}
