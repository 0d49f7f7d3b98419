/*
 * Base for banner adapters of a custom event platform: handle arms the full-screen request timer
 * and asks the subclass to start its request. The subclass reads its app ids from the JSON in the
 * ration key, places its view through addAdView, then calls notifyAdsmogoAdRequestAdSuccess or
 * notifyAdsmogoAdRequestAdFail. Each outcome, the timeout included, goes through finishRequest,
 * which stops the timer and reports once to the core listener, but only while the activity from
 * the config is alive and not finishing.
 */
package hugh.android.app.adsmogo.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.L;

import java.lang.ref.WeakReference;

import org.json.JSONObject;


public abstract class AdsmogoBannerCustomEventPlatformAdapter extends
		AdsmogoAdapter {

	/**
	 * Set by addAdView; a success notice that arrives before it is set reports nothing.
	 */
	private ViewGroup adView = null;


	public AdsmogoBannerCustomEventPlatformAdapter(
			AdsmogoConfigInterface adsmogoConfigInterface, Ration ration) {
		super(adsmogoConfigInterface, ration);
		L.d("AdsMOGO SDK",
				"AdsmogoBannerCustomEventPlatform start,name:"
						+ ration.name);
	}

	@Override
	public Ration click() {
		return getRation();
	}

	public String getAPPID_1() {

		L.d("AdsMOGO SDK",
				"AdsmogoBannerCustomEventPlatform getAPPID_1");

		return getAppIdByKey("APPID-1");
	}

	public String getAPPID_2() {
		L.d("AdsMOGO SDK",
				"AdsmogoBannerCustomEventPlatform getAPPID_2");
		return getAppIdByKey("APPID-2");
	}

	/**
	 * Parses the ration key as JSON and returns the value under appKey, e.g. a key of
	 * {"APPID-1":"x"} gives x for getAPPID_1; a missing entry or bad JSON is logged and yields an
	 * empty string.
	 */
	private String getAppIdByKey(String appKey) {
		L.d("AdsMOGO SDK",
				"AdsmogoBannerCustomEventPlatform getAPPID");
		String appId = "";
		try {
			JSONObject configJSONObject = new JSONObject(getRation().key);
			appId = configJSONObject.getString(appKey);
		} catch (Exception e) {
			L.e("AdsMOGO SDK",
					"CustomEventPlatform getAPPID error:"
							+ e.getMessage());
		}
		return appId;
	}

	protected String getAdsPlatformName() {
		String adsNameString = "";
		if (getRation() != null) {
			adsNameString = getRation().name;
		}
		L.d("AdsMOGO SDK",
				"AdsmogoBannerCustomEventPlatform getAdsPlatformName:"
						+ adsNameString);
		return adsNameString;
	}

	/**
	 * Returns null, after stopping the request timer, when the config, its activity reference or
	 * the activity itself is gone.
	 */
	protected Activity getAdsmogoActivity() {
		L.d("AdsMOGO SDK",
				"AdsmogoBannerCustomEventPlatform getAdsmogoActivity");
		AdsmogoConfigInterface adsmogoConfigInterface = adsMogoConfigInterfaceReference
				.get();

		// finishRequest would look the activity up again, so only stop the timer here
		if (adsmogoConfigInterface == null) {
			this.shoutdownTimer();
			return null;
		}
		WeakReference<Activity> activityReference = adsmogoConfigInterface
				.getActivityReference();
		if (activityReference == null) {
			this.shoutdownTimer();
			return null;
		}
		Activity activity = activityReference.get();
		if (activity == null) {
			this.shoutdownTimer();
			return null;
		}
		return activity;
	}

	@Override
	public void handle() {
		// Uses the full timer (the ration timeOut or the shared full default), not the banner one.
		this.startFullTimer();
		L.d("AdsMOGO SDK",
				"AdsmogoBannerCustomEventPlatform startRequestBannerAd");
		this.startRequestBannerAd();
	}

	@Override
	public void requestTimeOut() {
		super.requestTimeOut();
		L.e("AdsMOGO SDK",
				"ad : " + this.getAdsPlatformName() + " time out");
		finishRequest(false);
	}

	public void notifyAdsmogoAdRequestAdFail() {
		L.d("AdsMOGO SDK",
				"AdsmogoBannerCustomEventPlatform notifyAdsmogoAdRequestAdFail");
		finishRequest(false);
	}

	public void notifyAdsmogoAdRequestAdSuccess() {
		L.d("AdsMOGO SDK",
				"AdsmogoBannerCustomEventPlatform notifyAdsmogoAdRequestAdSuccess");
		if (adView != null) {
			finishRequest(true);
		}

	}

	/**
	 * Reports the result once, because the listener is nulled after use and a later timeout or
	 * second notice then returns early. Nothing is reported while the activity is gone or
	 * finishing, and the listener is kept in that case.
	 */
	private void finishRequest(boolean status) {
		this.shoutdownTimer();
		Activity adsmogoActivity = this.getAdsmogoActivity();
		if (adsmogoActivity == null) {
			return;
		}
		if (adsmogoActivity.isFinishing()) {
			return;
		}
		if (adsMogoCoreListener == null) {
			return;
		}

		if (!status) {
			adsMogoCoreListener.requestAdFail(adView);

		} else {
			adsMogoCoreListener.requestAdSuccess(adView,
					this.getRation().type);
		}

		this.adsMogoCoreListener = null;
	}

	@Override
	public void clearCache() {
		L.d("AdsMOGO SDK",
				"AdsmogoBannerCustomEventPlatform onFinishClearCache");
		super.clearCache();
		onFinishClearCache();
	}

	public abstract void onFinishClearCache();

	public void finish() {

	}

	public abstract void startRequestBannerAd();

	public void addAdView(ViewGroup adView) {
		L.d("AdsMOGO SDK",
				"AdsmogoBannerCustomEventPlatform adView:" + adView);
		this.adView = adView;
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// -1 is RelativeLayout.TRUE, so the view is centred in its parent.
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		AdsmogoConfigInterface adsmogoConfigInterface = adsMogoConfigInterfaceReference
				.get();
		// Without a config the view cannot be placed, so the request is reported as failed.
		if (adsmogoConfigInterface == null) {
			finishRequest(false);
			return;
		}

		adsmogoConfigInterface.addMogoView(adView, lp);
	}

}
