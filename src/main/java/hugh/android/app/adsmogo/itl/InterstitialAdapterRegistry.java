package hugh.android.app.adsmogo.itl;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;

import java.util.HashMap;

/**
 * The interstitial adapters whose ad plays in display.AdsmogoWebView (the s2s video), keyed by
 * the "adsMogoInterstitialSendCount" extra, so that the web view reports the video's start, clicks
 * and end to its adapter. A map of its own, apart from AdsmogoSendClickSingleton's click map.
 */
public final class InterstitialAdapterRegistry {

	private static InterstitialAdapterRegistry me = null;
	private static final HashMap<String, AdsmogoAdapter> adapters = new HashMap<String, AdsmogoAdapter>();

	private InterstitialAdapterRegistry() {
	}

	public static synchronized InterstitialAdapterRegistry getInstance() {
		if (me == null) {
			me = new InterstitialAdapterRegistry();
		}
		return me;
	}

	public static HashMap<String, AdsmogoAdapter> getAdapterMap() {
		return adapters;
	}
}
