/*
 * Provides the shared behaviour of interstitial adapters whose request and show logic lives in
 * subclasses. handle starts the full timer and then calls startRequestInterstitialAd;
 * showInterstitialAd runs the base show and then startShowInterstitialAd. Subclasses report
 * outcomes through the notify methods, which forward to the base send methods. A show success
 * starts a 90 second close timer. Either notifyAdsmogoAdCloseed cancels that timer, or
 * CloseTimerTask fires, cancels it and reports the close itself. Platform settings such as app ids
 * are read from JSON held in the ration key.
 */
package hugh.android.app.adsmogo.adapter;

import android.app.Activity;

import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.L;

import java.lang.ref.WeakReference;
import java.util.Timer;

import org.json.JSONObject;

/**
 * For showing interstitial
 */
public abstract class AdsmogoInterstitialCustomEventPlatformAdapter extends
		AdsmogoAdapter {
	/**
	 * Holds at most one pending close timer, or null when none is pending. It is shared with
	 * CloseTimerTask, which clears it from the timer thread through cancelCloseTimer.
	 */
	private Timer closeTimer = null;

	/**
	 * Constructor of class <code>AdsmogoInterstitialCustomEventPlatformAdapter</code>
	 * 
	 */
	public AdsmogoInterstitialCustomEventPlatformAdapter(AdsmogoConfigInterface inAdsMogoConfigInterface,Ration ration) {
		super(inAdsMogoConfigInterface,ration);
		L.d("AdsMOGO SDK", "AdsmogoInterstitialCustomEventPlatform start,name:"+ration.name);
	}

	// Reads a value from the JSON stored in the ration key; empty on error
	private  String getConfigValue(String key){
		L.d("AdsMOGO SDK", "AdsmogoInterstitialCustomEventPlatform getAPPID");
		String appid="";
		try {
			// The ration key must be JSON object text. For example, with key {"APPID-1":"abc"},
			// getConfigValue("APPID-1") returns "abc". A missing key or non-JSON text throws
			// inside the try, so the result stays "".
			JSONObject json = new JSONObject(getRation().key);
			appid = json.getString(key);
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "CustomEventPlatform getAPPID error:"+ e.getMessage());
		}
		return appid;
	}

	/**
	 * Package-private and final so CloseTimerTask can call it. The null check makes repeated calls
	 * no-ops, and nulling the field lets a later show success start a fresh timer.
	 */
	final void cancelCloseTimer() {
		L.d("AdsMOGO SDK", "AdsmogoInterstitialCustomEventPlatform shoutdownColseedTimer");
		if(closeTimer != null){
			closeTimer.cancel();
			closeTimer = null;
		}
	}

	/**
	 * Called from handle after the full timer is running. The subclass reports the outcome through
	 * notifyAdsmogoAdRequestAdSuccess or notifyAdsmogoAdRequestAdFail.
	 */
	public abstract void startRequestInterstitialAd();

	public abstract void startShowInterstitialAd();

	public abstract void onFinishClearCache();

	@Override
	public void clearCache() {
		L.d("AdsMOGO SDK", "AdsmogoInterstitialCustomEventPlatform onFinishClearCache");
		// The base clearing runs first, and the subclass hook only afterwards.
		super.clearCache();
		onFinishClearCache();
	}

	@Override
	public Ration click() {
		return null;
	}

	public String getAPPID_1() {
		L.d("AdsMOGO SDK", "AdsmogoInterstitialCustomEventPlatform getAPPID_1");
		return  getConfigValue("APPID-1");
	}

	public String getAPPID_2() {
		L.d("AdsMOGO SDK", "AdsmogoInterstitialCustomEventPlatform getAPPID_2");
		return  getConfigValue("APPID-2");
	}


	/**
	 * Returns "" when no ration is set, so the log and timeout message never see null.
	 */
	protected String getAdsPlatformName(){
		String name = "";
		if(getRation() != null){
			name = getRation().name;
		}
		L.d("AdsMOGO SDK", "AdsmogoInterstitialCustomEventPlatform getAdsPlatformName:"+name);
		return name;
	}

	protected void notifyAdsmogoAdClicked(){
		L.d("AdsMOGO SDK", "AdsmogoInterstitialCustomEventPlatform notifyAdsmogoAdClicked");
		sendInterstitialClickCount();
	}

	protected void notifyAdsmogoAdShowSuccess(){
		sendInterstitialShowSucceed();

		L.d("AdsMOGO SDK", "AdsmogoInterstitialCustomEventPlatform startColseedTimer");
		// Any earlier timer is cancelled first, so a second show success leaves only one pending
		// close. 90000 ms means the close is reported after 90 seconds even if the platform never
		// calls notifyAdsmogoAdCloseed.
		cancelCloseTimer();
		closeTimer = new Timer();
		closeTimer.schedule(new CloseTimerTask(this), 90000);
	}



	/**
	 * Follows the config interface and then the activity weak reference, and returns null as soon
	 * as any link is gone.
	 */
	protected Activity getCurrActivity(){
		L.d("AdsMOGO SDK", "AdsmogoInterstitialCustomEventPlatform getAdsmogoActivity");
		AdsmogoConfigInterface mAdsmogoConfigInterface = adsMogoConfigInterfaceReference.get();
		if (mAdsmogoConfigInterface == null)
			return null;
		WeakReference<Activity> activityReference = mAdsmogoConfigInterface.getActivityReference();
		if (activityReference == null)
			return null;

		Activity activity = activityReference.get();
		if (activity == null)
			return null;
		return activity;
	}

	protected void notifyAdsmogoAdRequestAdSuccess(){
		L.d("AdsMOGO SDK", "AdsmogoInterstitialCustomEventPlatform notifyAdsmogoAdRequestAdSuccess");
		sendInterstitialRequestResult(true);
	}

	protected void notifyAdsmogoAdRequestAdFail(){
		L.d("AdsMOGO SDK", "AdsmogoInterstitialCustomEventPlatform notifyAdsmogoAdRequestAdFail");
		sendInterstitialRequestResult(false);
	}

	protected void notifyAdsmogoAdCloseed(){
		L.d("AdsMOGO SDK", "AdsmogoInterstitialCustomEventPlatform notifyAdsmogoAdCloseed");
		// The timer is cancelled before reporting, so CloseTimerTask cannot report the same close
		// a second time.
		cancelCloseTimer();
		sendInterstitialCloseed(false);
	}

	@Override
	public void finish() {

	}
	@Override
	public void requestTimeOut() {
		// The base timeout handling runs first, and then the request is reported as failed.
		super.requestTimeOut();
		L.e("AdsMOGO SDK", "ad : "+getAdsPlatformName()+" time out");
		sendInterstitialRequestResult(false);
	}

	@Override
	public void handle() {
		// The timer starts before the request, so a platform that never answers still reaches
		// requestTimeOut.
		startFullTimer();
		L.d("AdsMOGO SDK", "AdsmogoInterstitialCustomEventPlatform startRequestInterstitialAd");
		startRequestInterstitialAd();
	}

	@Override
	public void showInterstitialAd(){
		L.d("AdsMOGO SDK", "AdsmogoInterstitialCustomEventPlatform startShowInterstitialAd");
		super.showInterstitialAd();
		startShowInterstitialAd();
	}
}
