/*
 * Touch listener on the video: while it plays, each touch event, moves included, asks the adapter
 * for sendCount to report a click, and marks the web view clicked when that returns true.
 */
package hugh.android.app.adsmogo.display;

import android.view.MotionEvent;
import android.view.View;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.itl.InterstitialAdapterRegistry;

import java.util.HashMap;

final class VideoTouchListener implements View.OnTouchListener {

	private AdsmogoWebView webView;

	VideoTouchListener(AdsmogoWebView obj) {
		webView = obj;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		boolean flag = false;
		if (webView.videoView.isPlaying()) {
			InterstitialAdapterRegistry.getInstance();
			HashMap hashmap = InterstitialAdapterRegistry.getAdapterMap();
			if (hashmap != null && hashmap.containsKey(webView.sendCount)) {
				AdsmogoAdapter adsmogoadapter1 = (AdsmogoAdapter) hashmap
						.get(webView.sendCount);
				if (adsmogoadapter1 != null
						&& adsmogoadapter1.onInterstitialVideoSendClick()) {
					webView.setVideoClicked(true);
				}
			}
		}
		// Always false, so the touch is not consumed and the view still handles it.
		return flag;
	}
}
