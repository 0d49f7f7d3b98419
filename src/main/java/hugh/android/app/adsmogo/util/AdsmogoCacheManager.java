package hugh.android.app.adsmogo.util;

import hugh.android.app.adsmogo.controller.AdsmogoJsSingleton;
import hugh.android.app.adsmogo.controller.AdsmogoSendClickSingleton;

/**
 * Drops the adapters that the ad code keeps for the browser and the page scripts, so that a
 * layout, splash or interstitial that is cleared leaves none of its adapters behind.
 */
public final class AdsmogoCacheManager {

	public static void clearCache() {
		AdsmogoSendClickSingleton.getAdapterMap().clear();
		AdsmogoJsSingleton.getAdapterMap().clear();
	}

	public static void clear() {
		clearCache();
	}
}
