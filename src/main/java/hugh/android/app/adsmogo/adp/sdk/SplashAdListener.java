package hugh.android.app.adsmogo.adp.sdk;

import hugh.android.app.adsmogo.controller.listener.AdsmogoCoreListener;
import hugh.android.app.adsmogo.splash.AdsmogoSplashCore;
import hugh.android.app.adsmogo.util.L;

/**
 * Forwards Baidu splash events to the adapter: a shown ad is its success, a failure its failure,
 * a click goes to the splash core's count, and the end of the ad ends the splash (once).
 */
final class SplashAdListener implements com.baidu.mobads.SplashAdListener {

	final BaiduSplashAdapter adapter;

	SplashAdListener(BaiduSplashAdapter baiduSplashAdapter) {
		adapter = baiduSplashAdapter;
	}

	@Override
	public final void onAdPresent() {
		L.d_developer("AdsMOGO SDK", "baidu splash onAdPresent");
		adapter.sendResult(true);
	}

	@Override
	public final void onAdFailed(String s) {
		L.e("AdsMOGO SDK", "baidu splash onAdFailed :" + s);
		adapter.sendResult(false);
	}

	@Override
	public final void onAdClick() {
		L.i("AdsMOGO SDK", "baidu splash onAdClick");
		AdsmogoSplashCore splashCore = adapter.getAdsmogoSplashCore() == null ? null : adapter.getAdsmogoSplashCore().get();
		if (splashCore != null) {
			splashCore.countClick(adapter.getRation());
		}
	}

	@Override
	public final void onAdDismissed() {
		L.i("AdsMOGO SDK", "baidu splash onAdDismissed");
		AdsmogoCoreListener listener = adapter.adsMogoCoreListener;
		adapter.adsMogoCoreListener = null;
		if (listener != null) {
			listener.playEnd();
		}
	}
}
