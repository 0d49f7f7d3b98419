/*
 * Drives one native-ad request by taking rations from a RationManager one at a time, building an
 * adapter for each on the ad's handler, and gathering returned ads until the requested count is
 * reached or no ration is left. Adapters report back through onRequestSuccess and
 * onRequestFailure, which either rotate to the next ration or deliver the collected list to the
 * listener. The requesting flag rejects a second request while one runs and is set again when a
 * request completes.
 */
package hugh.android.app.adsmogo.natives.rotation;

import android.app.Activity;

import hugh.android.app.adsmogo.adapter.AdapterHelper;
import hugh.android.app.adsmogo.natives.AdsmogoNative;
import hugh.android.app.adsmogo.natives.AdsmogoNativeAdInfo;
import hugh.android.app.adsmogo.natives.adapters.AdsmogoNativeAdapter;
import hugh.android.app.adsmogo.natives.config.AdsmogoNativeConfigData;
import hugh.android.app.adsmogo.natives.listener.AdsmogoNativeListener;
import hugh.android.app.adsmogo.natives.model.Ration;
import hugh.android.app.adsmogo.natives.statistics.AdsCount;
import hugh.android.app.adsmogo.natives.statistics.AdsCountSender;
import hugh.android.app.adsmogo.natives.util.L;

import java.util.List;

public class AdsmogoNativeCoreListener {
	private RationManager rationManager;
	private AdsmogoNativeListener listener;
	private AdsCountSender statsReporter;
	private Activity activity;
	private String appId;
	/**
	 * Number of ads asked for in the current request; later rotations ask only for the shortfall,
	 * e.g. 5 asked and 3 received rotates with 2.
	 */
	private int targetCount = -1;
	private AdsmogoNative nativeAd;
	private AdsmogoNativeConfigData configData;
	/**
	 * True while idle; requestAd clears it and each completion path sets it back.
	 */
	private boolean requesting = true;
	/**
	 * Ads gathered across rations for the current request; set back to null after delivery so the
	 * next request starts empty.
	 */
	private List<AdsmogoNativeAdInfo> adList = null;

	public AdsmogoNativeCoreListener(AdsmogoNative adsmogoNative,
			String appId, AdsmogoNativeConfigData adsmogoConfigData,
			Activity activity,
			AdsmogoNativeListener adsMogoNativeListener) {
		this.rationManager = new RationManager(adsmogoConfigData);
		this.statsReporter = new AdsCountSender(activity);
		this.nativeAd = adsmogoNative;
		this.appId = appId;
		this.activity = activity;
		this.configData = adsmogoConfigData;
		this.listener = adsMogoNativeListener;
	}

	public void requestAd(int reqAD_) {
		if (requesting) {
			requesting = false;
			targetCount = reqAD_;
			// isFirst makes the manager reload its config and reset its rotation history.
			startRotate(reqAD_, true);
		} else {
			L.w("AdsMOGO SDK",
					"Is in the request, can not be repeated calls");
		}
	}

	public void startRotate(int reqAD_, boolean isFirst) {
		L.d("AdsMOGO SDK", "startRotate");
		if(rationManager == null){
			L.e("AdsMOGO SDK", "startRotate core rationManager is null");
		} else {
			// With no rations at all, the request fails at once with code 0.
			if (!rationManager.hasValidRations()) {
				L.e("AdsMOGO SDK",
						"Sum of ration weights is 0 - no ads to be shown");
				if (listener != null) {
					listener.onRequestNativeAdFail(0);
				}
				requesting = true;
			} else {
				Ration ration = null;
				try {
					ration = rationManager.nextRation(isFirst, false);
				} catch (Exception e1) {
					L.e("AdsMOGO SDK", "getNextRation err:" + e1);
				}
				if (ration != null) {
					// The adapter is built on the ad's handler thread, not on the caller's thread.
					nativeAd.handler.post(new RationRotateTask(
							AdsmogoNativeCoreListener.this, ration,
							reqAD_));
				} else {
					L.d("AdsMOGO SDK", "startRequestAd ration is null");
					// Rotation is exhausted: deliver whatever was collected, or report failure if
					// nothing came back.
					if (adList == null
							|| adList.size() <= 0) {
						if (listener != null) {
							listener.onRequestNativeAdFail(0);
						}
					} else {
						if (listener != null) {
							listener.onRequestNativeAdSuccess(adList);
							adList = null;
						}
					}
					statsReporter.sendRequestCompleteCount();
					requesting = true;
				}
			}
		}
	}

	protected void requestAdapter(Ration ration, int messageCode) {
		AdsmogoNativeAdapter downloader = AdapterHelper
				.createNativeAdapter(ration.clone(), activity);
		L.d_developer("AdsMOGO SDK", "bulidAndRequestAdapter:  " + ration.name + "  "
						+ ration.type);
		if (downloader != null) {
			L.d_developer("AdsMOGO SDK", "request ad info: \n"
					+ String.format(
							"key: %s\nnid: %s\ntype: %s\nname:%s",
							ration.key, ration.nid, ration.type,
							ration.name));
			// The adapter gets this listener, the app id and the config before handle starts its
			// request with the wanted ad count.
			downloader.setAdsmogoNativeCoreListener(this);
			downloader.setAppID(appId);
			downloader.initAdsCount();
			downloader.setAdsmogoNativeConfigData(configData);
			downloader.handle(messageCode);
		} else {
			L.d_developer("AdsMOGO SDK", "Request Adapter is null");
			// A missing adapter is treated as a failed ration, so rotation moves on to the next
			// one.
			onRequestFailure(null);
		}
	}

	public void onRequestFailure(AdsCount count) {
		L.e("AdsMOGO SDK", "onRequestFailure ");
		if (statsReporter != null) {
			statsReporter.onRequestFailed(count);
		}
		// With nothing collected the full target is retried; otherwise only the shortfall, e.g.
		// target 4 with 3 collected retries with 1.
		if (adList == null || adList.size() <= 0) {
			int reqad_ = targetCount;
			startRotate(reqad_, false);
		} else {
			int reqad_ = targetCount - adList.size();
			L.e("AdsMOGO SDK", "onRequestFailure reqad_ :  " + reqad_);
			if (reqad_ > 0) {
				startRotate(reqad_, false);
			}
		}
	}
	
	public void onRequestSuccess(List<AdsmogoNativeAdInfo> adInfos, AdsCount count) {
		L.d("AdsMOGO SDK", "onRequestSuccess  ");
		if (statsReporter != null) {
			statsReporter.onRequestSucceeded(count);
		}
		// The first batch becomes the list itself, and later batches are appended to it.
		if (adList == null) {
			adList = adInfos;
		} else {
			for(int i = 0; i < adInfos.size(); i ++) {
				adList.add(adInfos.get(i));
			}
		}
		// E.g. target 5 with batches of 2 then 3 leaves 0, so the second call delivers all five
		// ads and ends the request.
		int reqad_ = targetCount - adList.size();
		L.d("AdsMOGO SDK", "onRequestSuccess reqad_ :  " + reqad_);
		if (reqad_ > 0) {
			startRotate(reqad_, false);
		} else {
			L.d("AdsMOGO SDK", "reqAD_ <= 0 , adsMogoNativeListener.onRequestNativeAdSuccess");
			if (listener != null) {
				listener.onRequestNativeAdSuccess(adList);
				adList = null;
			}
			statsReporter.sendRequestCompleteCount();
			requesting = true;
		}
		
	}

	/**
	 * Click and impression events from adapters are only forwarded to the stats reporter.
	 */
	public void onClickAd(AdsCount count) {
		L.d("AdsMOGO SDK", "core onClickAd");
		if (statsReporter != null) {
			statsReporter.onClick(count);
		}
	}

	public void onShowSuccess(AdsCount count) {
		L.d("AdsMOGO SDK", "core onShowSuccess ");
		if (statsReporter != null) {
			statsReporter.onShow(count);
		}
	}
}
