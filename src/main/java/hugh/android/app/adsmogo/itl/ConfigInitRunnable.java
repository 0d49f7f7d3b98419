package hugh.android.app.adsmogo.itl;

import android.app.Activity;
import android.view.ViewGroup;

import hugh.android.app.adsmogo.controller.CountryCodeHelper;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigSource;
import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;
import hugh.android.app.adsmogo.util.L;

/**
 * Fills a fresh config center for the interstitial from its constructor's arguments and loads its
 * configuration through the config sources, which call isReadyLoadAd when it is there. Config
 * type 1 is the interstitial (ad type 128); 3 is the video shown in the caller's view group (ad
 * type 8).
 */
final class ConfigInitRunnable implements Runnable {

	private AdsmogoInterstitial interstitial;
	private String appId;
	private boolean manualRefresh;
	private int configType;
	private ViewGroup videoGroup;

	ConfigInitRunnable(AdsmogoInterstitial interstitial, String appId, boolean manualRefresh, int configType,
			ViewGroup videoGroup) {
		this.interstitial = interstitial;
		this.appId = appId;
		this.manualRefresh = manualRefresh;
		this.configType = configType;
		this.videoGroup = videoGroup;
	}

	@Override
	public final void run() {
		Activity activity = interstitial.activityReference.get();
		if (activity == null) {
			L.e("AdsMOGO SDK", "interstitial activity is null");
			return;
		}
		AdsmogoConfigCenter configCenter = new AdsmogoConfigCenter();
		configCenter.setIsJsCount(false);
		configCenter.setAppid(appId);
		configCenter.setAdType(configType == 3 ? 8 : 128);
		configCenter.setCountryCode(CountryCodeHelper.getCountryCode(activity));
		configCenter.setPngSize(AdsmogoScreenCalc.getPngSize(activity));
		configCenter.setManualRefresh(manualRefresh);
		configCenter.setView(videoGroup);
		interstitial.configCenter = configCenter;
		L.d_developer("AdsMOGO SDK", "getInfo start");
		new AdsmogoConfigSource(interstitial).loadConfig();
	}
}
