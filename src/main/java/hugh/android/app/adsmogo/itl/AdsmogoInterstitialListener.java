package hugh.android.app.adsmogo.itl;

import hugh.android.app.adsmogo.adapter.AdsmogoCustomEventPlatformEnum;
import hugh.android.app.adsmogo.adapter.AdsmogoInterstitialCustomEventPlatformAdapter;

/**
 * What the caller of an interstitial (AdsmogoInterstitial.setAdsmogoInterstitialListener) hears
 * from it. The ad calls come on the UI thread; onInitFinish comes from the config loader's thread.
 */
public interface AdsmogoInterstitialListener extends AdsmogoInterstitialShowListener {
	/** The configuration is loaded and ads may be asked for. */
	void onInitFinish();
	/** An ad is loaded and can be shown (showInterstitial, interstitialShow); the argument is the network's name. */
	void onInterstitialReady(String adName);
	/** No network of this round had an ad. */
	void onInterstitialFailed();
	/** The first click on the ad shown. */
	void onInterstitialClickAd(String adName);
	/** The loaded ad was not shown in time and was dropped; another is asked for. */
	void onInterstitialStaleDated(String adName);
	/** The caller's own adapter class for a custom event slot (ration types 81 to 83), or null. */
	Class<? extends AdsmogoInterstitialCustomEventPlatformAdapter> getCustomEvemtPlatformAdapterClass(
			AdsmogoCustomEventPlatformEnum platform);
}
