/*
 * Click handler for the video close button. If an adapter is registered under the web view's
 * sendCount, it is removed, its ration gets the current position in whole seconds and videoend 1,
 * and end and close results are sent. The web view is then finished, video playing is cleared, the
 * title, close button and video views are hidden and the prompt dialog cleared.
 */
package hugh.android.app.adsmogo.display;

import android.view.View;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.itl.InterstitialAdapterRegistry;

import java.util.HashMap;

final class VideoCloseListener implements View.OnClickListener {

	private AdsmogoWebView webView;

	VideoCloseListener(AdsmogoWebView obj) {
		webView = obj;
	}

	@Override
	public final void onClick(View view)
	{
		InterstitialAdapterRegistry.getInstance();
		HashMap hashmap = InterstitialAdapterRegistry.getAdapterMap();
		if (hashmap != null && hashmap.containsKey(webView.sendCount))
		{
			AdsmogoAdapter adsmogoadapter1 = (AdsmogoAdapter)hashmap.remove(webView.sendCount);
			if (adsmogoadapter1 != null)
			{
				// Integer division truncates: position 12500 ms gives "12".
				adsmogoadapter1.getRation().videoplaytime = (new StringBuilder(String.valueOf(webView.videoView.getCurrentPosition() / 1000))).toString();
				adsmogoadapter1.getRation().videoend = 1;
				adsmogoadapter1.onInterstitialVideoEndSendResult();
				adsmogoadapter1.onInterstitialVideoSendCloseed();
			}
		}
		webView.finish();
		webView.setVideoPlaying(false);
		webView.videoTitleView.setVisibility(View.GONE);
		if (webView.videoCloseButton != null)
		{
			webView.videoCloseButton.setVisibility(View.GONE);
		}
		webView.videoView.setVisibility(View.GONE);
		webView.clearPromptDialog(null);
	}
}
