/*
 * Runs a full-screen splash ad for the splash core. handle resolves the activity and config,
 * starts the splash timer and creates an AdFullScreen from the ration key with this adapter as
 * listener. On receipt the timer stops and the ad is shown. Display reports success, finish
 * reports playEnd once, and failure or timeout reports ErrorPlayEnd; the last three drop the
 * listener. finish stops the ad.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.app.Activity;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.splash.AdsmogoSplashCore;
import hugh.android.app.adsmogo.util.L;
import hugh.android.app.adsmogo.ycm.android.ads.api.AdFsListener;
import hugh.android.app.adsmogo.ycm.android.ads.api.AdFullScreen;

import java.lang.ref.WeakReference;

/**
 * Splash adapter backed by the ycm full screen ad.
 */
public class AXdXCXhXiXnXaSplashApiAdapter extends AdsmogoAdapter implements AdFsListener{
	
	private Activity activity;
	private AdsmogoConfigInterface adsmogoConfigInterface;
	private AdsmogoConfigCenter adsmogoConfigCenter;
	
	private AdFullScreen fullScreenAd;
	/**
	 * Makes playEnd fire at most once per handle; handle resets it to true.
	 */
	private boolean awaitingPlayEnd = true;
	/**
	 * Constructor of class <code>AXdXCXhXiXnXaSplashApiAdapter</code>
	 * 
	 *
	 */
	public AXdXCXhXiXnXaSplashApiAdapter(AdsmogoConfigInterface inAdsMogoConfigInterface,
			Ration ration) {
		super(inAdsMogoConfigInterface,ration);
	}
	
	@Override
	public Ration click() {
		return null; 
	}

	@Override
	public void finish() {
		// Stops the full-screen ad if one was created, and drops the listener so later callbacks
		// report nothing.
		if(fullScreenAd != null) {
			fullScreenAd.stop();
		}
		if(adsMogoCoreListener != null) {
			adsMogoCoreListener = null;
		}
	}

	@Override
	public void handle() {
		L.d("AdsMOGO SDK", "adchina api splash handle");
		adsmogoConfigInterface = adsMogoConfigInterfaceReference.get();
		if (adsmogoConfigInterface == null)
			return;
		WeakReference<Activity> activityReference = adsmogoConfigInterface.getActivityReference();
		if (activityReference == null) 
			return;
		activity = activityReference.get();
		if (activity == null)
			return;
		
		adsmogoConfigCenter = adsmogoConfigInterface.getAdsmogoConfigCenter();

		if (adsmogoConfigCenter == null)
			return;
		// The timer starts before the ad is built, so a silent ad reaches requestTimeOut.
		startSplashTimer();
		awaitingPlayEnd= true;
		fullScreenAd = new AdFullScreen(activity, getRation().key);
		fullScreenAd.setAdFsListener(this);
		fullScreenAd.start();
	}
	
	@Override
	public void requestTimeOut() {
		super.requestTimeOut();
		L.e("AdsMOGO SDK", "AdChina splash Time out");
		// The listener may already be null. The resulting exception is caught and logged, and
		// detaching the ad's listener then does not happen.
		try {
			adsMogoCoreListener.ErrorPlayEnd();
			if(fullScreenAd != null)
				fullScreenAd.setAdFsListener(null);
		}catch(Exception e) {
			L.e("AdsMOGO SDK", "AdChina splash error "+e.getMessage());
		}
		adsMogoCoreListener = null;
	}
	
	@Override
	public void onClickFullScreenAd() {
		L.d("AdsMOGO SDK", " adchana splash onClickFullScreenAd");
		// The click is counted only while the splash core is still reachable.
		AdsmogoSplashCore splashCore = adsmogosplashCoreReference.get();
		if(splashCore != null) {
			splashCore.countClick(getRation());
		}
	}

	@Override
	public void onDisplayFullScreenAd() {
		L.d_developer("AdsMOGO SDK", "adchinaSplash onDisplayFullScreenAd");
		// Success keeps the listener, unlike failure, so playEnd can still be reported when the ad
		// finishes.
		shoutdownTimer();
		if (adsMogoCoreListener != null) {
			adsMogoCoreListener.requestAdSuccess(null,21);
		}
	}

	@Override
	public void onEndFullScreenLandpage() {
		
	}

	@Override
	public void onFailedToReceiveFullScreenAd() {
		L.e("AdsMOGO SDK", "adchina splash onFailedToReceiveFullScreenAd");
		// The timer stops first so the timeout cannot report a second error.
		shoutdownTimer();
		try{
			if (adsMogoCoreListener != null) {
				adsMogoCoreListener.ErrorPlayEnd();
			}
		}catch(Exception e){
			L.e("AdsMOGO SDK", "adchina splash onFailedToReceiveFullScreenAd  "+e.getMessage());
		}
		adsMogoCoreListener = null;
	}

	@Override
	public void onFinishFullScreenAd() {
		// After the first finish, later finish callbacks do nothing until handle runs again.
		if (awaitingPlayEnd) {
			L.d("AdsMOGO SDK", "adchina splash onFinishFullScreenAd");
			if (adsMogoCoreListener != null) {
				adsMogoCoreListener.playEnd();
				adsMogoCoreListener = null;
			}
			awaitingPlayEnd =false;
		}
		 
	}

	@Override
	public void onReceiveFullScreenAd() {
		L.d("AdsMOGO SDK", "adchina splash onReceiveFullScreenAd ");
		// The timer stops before showFs, so the time spent showing cannot count as a request
		// timeout.
		shoutdownTimer();
		if (fullScreenAd != null) {
			fullScreenAd.showFs();
		}
	}

	@Override
	public void onStartFullScreenLandPage() {
		
	}

}
