/*
 * Relays Baidu interstitial ad events to the owning BaiduInterstitialAdapter. Dismissal, failure
 * and readiness go straight to the adapter's send methods, while a click is posted to the
 * adapter's handler as an InterstitialClickTask. Presentation is only logged.
 */
package hugh.android.app.adsmogo.adp.sdk;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

import hugh.android.app.adsmogo.util.L;

final class BaiduInterstitialListener implements InterstitialAdListener {

	final BaiduInterstitialAdapter adapter;

	BaiduInterstitialListener(BaiduInterstitialAdapter baiduInterstitialAdapter) {
		adapter = baiduInterstitialAdapter;
	}

	@Override
	public final void onAdClick(InterstitialAd interstitialad) {
		L.i("AdsMOGO SDK", "baidu InterstitialAd onAdClick");
		// Click counting runs on the handler's thread. With no handler, the click is logged but
		// not counted.
		if (adapter.handler != null)
			adapter.handler.post(new InterstitialClickTask(this));
	}

	@Override
	public final void onAdDismissed() {
		L.i("AdsMOGO SDK", "baidu InterstitialAd onAdDismissed");
		adapter.sendInterstitialCloseed(false);
	}

	@Override
	public final void onAdFailed(String s) {
		L.e("AdsMOGO SDK", "baidu InterstitialAd onAdFailed :" + s);
		adapter.sendInterstitialRequestResult(false);
	}

	@Override
	public final void onAdPresent() {
		L.d_developer("AdsMOGO SDK", "baidu InterstitialAd onAdPresent");
	}

	@Override
	public final void onAdReady() {
		adapter.sendReadyed();
	}

}
