/*
 * Public entry for interstitial (type 1) and video (type 3) ads. Construction creates a Handler
 * and TaskScheduler and resolves the activity to its root parent. It checks the manifest for
 * AdsmogoWebView, UpdateService and CountService, then schedules ConfigInitRunnable. isReadyLoadAd
 * creates the AdsmogoInterstitialCore and starts rotation unless manual refresh applies. Until
 * then, the show, cancel, close and pause/resume methods do nothing, and a state listener set
 * early is kept for the core.
 */
package hugh.android.app.adsmogo.itl;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.display.AdsmogoWebView;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.controller.service.CountService;
import hugh.android.app.adsmogo.controller.service.UpdateService;
import hugh.android.app.adsmogo.util.AdsmogoCacheManager;
import hugh.android.app.adsmogo.util.AdsmogoUtil;
import hugh.android.app.adsmogo.util.AdsmogoUtilTool;
import hugh.android.app.adsmogo.util.L;
import hugh.android.app.adsmogo.util.TaskScheduler;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * Entry point for interstitial and video ads.
 */
public class AdsmogoInterstitial implements AdsmogoConfigInterface{
	
	/** This widget's current configuration parameters. */
	public AdsmogoConfigCenter configCenter;
	
	/** Asynchronous task scheduler for ad refresh. */
	public final TaskScheduler scheduler;
	
	/** Refresh handler, used to make calls back to the main thread. */
	public final Handler handler;

	/** WeakReference to the root {@link android.app.Activity} passed in. */
	public WeakReference<Activity> activityReference;
	
	/**
	 * Null until isReadyLoadAd creates it.
	 */
	private AdsmogoInterstitialCore core;
	
	/**
	 * Holds a listener set before the core existed; isReadyLoadAd passes it on.
	 */
	private AdsmogoInterstitialStateListener stateListener;

	public AdsmogoInterstitial(Activity activity, String appid,
			ViewGroup videoGroup, boolean isManualRefresh) {
		// new Handler() binds to the current thread's Looper, so construct this on a thread that
		// has one, normally the main thread.
		handler = new Handler();
		scheduler = new TaskScheduler();
		init(activity, appid, isManualRefresh, 3, videoGroup);
	}
	
	public AdsmogoInterstitial(Activity activity, String appid,
			boolean isManualRefresh) {
		handler = new Handler();
		scheduler = new TaskScheduler();
		L.i("AdsMOGO SDK", "AdsmogoInterstitial isManualRefresh："+isManualRefresh);
		init(activity, appid, isManualRefresh, 1, null);
	}
	
	/**
	 * @param configDatacenterType 3 for video, 1 for interstitial
	 */
	private void init(Activity activity, String appid,
			boolean isManualRefresh,int configDatacenterType, ViewGroup videoGroup) {
		L.i("AdsMOGO SDK", "AdsmogoInterstitial isManualRefresh："+isManualRefresh);
		Activity mActivity = activity;
		try {
			while (mActivity.isChild()) {
				mActivity = mActivity.getParent();
			}
		} catch (Exception e) {
			mActivity = activity;
		}
		if (configDatacenterType==3)
			L.d_developer("AdsMOGO SDK", "Welcome to use MogoVideo SDK 1.5.7\nYour appId is " + appid);
		else if (configDatacenterType==1)
			L.d_developer("AdsMOGO SDK", "Welcome to use MogoInterstitial SDK 1.5.7\nYour appId is " + appid);
		L.d("AdsMOGO SDK", "Internal version number :331");
		activityReference = new WeakReference<Activity>(mActivity);
		try{
			if (activity!=null){
				Intent intent=new Intent(activity, AdsmogoWebView.class);
				// A missing AdsmogoWebView registration only logs and shows a toast; setup
				// continues, and any exception here is swallowed.
				if (activity.getPackageManager().resolveActivity(intent, 0)==null) {
					Log.e("AdsMOGO SDK", "You havn't register AdsmogoWebView at AndroidManifest");
					Log.e("AdsMOGO SDK", "You havn't register AdsmogoWebView at AndroidManifest");
					Log.e("AdsMOGO SDK", "You havn't register AdsmogoWebView at AndroidManifest");
					Log.e("AdsMOGO SDK", "You havn't register AdsmogoWebView at AndroidManifest");
					Log.e("AdsMOGO SDK", "You havn't register AdsmogoWebView at AndroidManifest");
					Log.e("AdsMOGO SDK", "You havn't register AdsmogoWebView at AndroidManifest");
					Toast.makeText(activity, "You havn't register AdsmogoWebView at AndroidManifest",Toast.LENGTH_LONG).show();
				}
			}
		}catch(Exception e){
			
		}
		//Check cpaService
		Intent i1 = new Intent(activity, UpdateService.class);
		Intent i2 = new Intent(activity, CountService.class);
		// cpaServiceState is static, so the last constructed instance decides it: "1" if either
		// service is unregistered, "0" if both are registered.
		if (activity.getPackageManager().resolveService(i1, 0) == null
				|| activity.getPackageManager().resolveService(i2, 0) == null) {
			L.e("AdsMOGO SDK", "cpaServiec  is not configured");
			 AdsmogoUtil.cpaServiceState = "1";

		} else {
			L.d("AdsMOGO SDK", "cpaServiec  is  configured");
			 AdsmogoUtil.cpaServiceState = "0";

		}

		// Config loading runs on the scheduler with no delay and gets this object back for its
		// callbacks.
		scheduler.schedule(new ConfigInitRunnable(this, appid, isManualRefresh, configDatacenterType, videoGroup), 0L, TimeUnit.SECONDS);

		AdsmogoUtilTool.checkBaiduSdkVersion(activity);
	}
	
	/**
	 * Clears the static config and adapter caches.
	 */
	public static void clear() {
		L.d_developer("AdsMOGO SDK", "cache Is Cleaning");
		if (AdsmogoConfigCenter.configTableCopy!=null && !AdsmogoConfigCenter.configTableCopy.isEmpty()) {
			AdsmogoConfigCenter.configTableCopy.clear();
		}
		AdsmogoCacheManager.clearCache();
		AdsmogoAdapter.mogoAdapterList.clear();
	}
	
	public final void showInterstitial(){
		if (core!=null) {
			L.d("AdsMOGO SDK", "interstitialMogoS");
			core.showMogo(true);
		}
	}

	@Override
	public void addMogoView(ViewGroup adsmogoview,
			android.widget.RelativeLayout.LayoutParams videoviewParams) {

	}

	public final AdsmogoInterstitialListener getAdsmogoInterstitialListener() {
		return adsmogoInterstitialListener;
	}

	/**
	 * Switches to the given activity (its root parent) and notifies the core
	 * when it differs from the current one.
	 * @param activity
	 */
	public void changeCurrentActivity(Activity activity) {
		if(activity==null){
			return ;
		}
		
		Activity mActivity = activity;
		
		
		try {
			while (mActivity.isChild()) {
				mActivity = mActivity.getParent();
			}
		} catch (Exception e) {
			mActivity = activity;
		}
		

		// The reference is replaced when it is missing, cleared, or points to a different root
		// activity, and only then is the core notified.
		if ((activityReference == null)
				| (activityReference.get() == null)
				| (activityReference.get() != mActivity)) {
			activityReference = null;
			activityReference = new WeakReference<Activity>(mActivity);
			if(core!=null){
				L.i("AdsMOGO SDK", "changeCurrentActivity");
				core.onActivityChanged();
			}
		}
	}

	public void changeCurrentVideoViewGroup(ViewGroup videoGroup) {
		L.i("AdsMOGO SDK", "changeCurrentVideoViewGroup");
		// Ignored for a null group or before configCenter is set.
		if((videoGroup==null)||(configCenter==null)){
			return ;
		}
		if (configCenter.getView() != videoGroup){
			configCenter.setView(videoGroup);
		}
			
	}

	/*
	 * stops the scheduler's threads
	 */
	public void clearThread() {
		L.d("AdsMOGO SDK", "Thread Is Cleaning");
		if (scheduler != null) {
			scheduler.clearTasks();
			scheduler.shutdown();
		}
	}
	
	public void closeAdsmogoInterstitial() {
		if (core!=null){
			core.close();
		}
	}

	@Override
	public WeakReference<Activity> getActivityReference() {
		return activityReference;
	}

	@Override
	public AdsmogoConfigCenter getAdsmogoConfigCenter() {
		return configCenter;
	}

	
	

	@Override
	public boolean getDownloadIsShowDialog() {
		return false;
	}

	@Override
	public Handler getHandler() {
		return handler;
	}

	@Override
	public boolean getIsOtherSizes() {
		return false;
	}

	public boolean getSateIsWait() {
		if (core!=null)
			return core.isWait();
		
		return false;
	}

	@Override
	public TaskScheduler getScheduler() {
		return scheduler;
	}

	public void interstitialCancel() {
		if (core!=null) {
			L.d("AdsMOGO SDK", "InterstitialCancel");
			core.setShowEnabled(false);
			core.cancel();
		}
	}

	public void interstitialShow(boolean isWait) {
		if (core!=null) {
			L.d("AdsMOGO SDK", "InterstitialShow isWait" + isWait);
			core.show(isWait);
		}
	}

	/**
	 * Returns whether the current activity is still alive.
	 * @return boolean
	 */
	@Override
	public boolean isGetinfoRefresh() {
		boolean flag = false;
		try {
			if (activityReference != null) {
				if (activityReference.get() != null) {

					if (!activityReference.get().isFinishing()) {
						flag = true;
					}
				}
			}
		} catch (Exception e) {
		}
		return flag;
	}

	/**
	 * Static, so across the whole process only the first isReadyLoadAd call schedules
	 * InterstitialLoadRunnable.
	 */
	private static boolean firstLoad=true;
	private AdsmogoInterstitialListener adsmogoInterstitialListener;
	/**
	 * Set by isReadyLoadAd; refreshAd refuses to run before it is true.
	 */
	private boolean getInfoFinishFlag=false;
	@Override
	public void isReadyLoadAd() {
		L.i("AdsMOGO SDK", "getInfo finish");
		if (firstLoad) {
			firstLoad=false;
			scheduler.schedule(new InterstitialLoadRunnable(this),0L, TimeUnit.SECONDS);
		}
		
		getInfoFinishFlag=true;
		
		// The core is created once, and a listener stored before it existed is handed over.
		if (core == null) {
			core=new AdsmogoInterstitialCore(this);
			core.setStateListener(stateListener);
		}
		try{
			// Rotation starts when not in manual refresh, or when insc is below 30000 even in
			// manual mode. For example, manual with insc 20000 rotates, while manual with 30000
			// waits for refreshAd. A null configCenter takes the else branch, but an exception
			// while reading the config chain also starts rotation.
			if((configCenter!=null)&&(!configCenter.isManualRefresh() || configCenter.adsMogoConfigDataList.getCurConfigData().getExtra().insc < 30000)){
				L.i("AdsMOGO SDK", "Interstitial is not ManualRefresh mode ！");
				core.startRotate();
			}else{
				L.i("AdsMOGO SDK", "Interstitial is ManualRefresh mode ！");
			}
		}catch(Exception e){
			core.startRotate();
		}
		
		// onInitFinish fires on every isReadyLoadAd call, not just the first.
		if (adsmogoInterstitialListener!=null){
			adsmogoInterstitialListener.onInitFinish();
		}
		
	}

	@Override
	public void isSplashNotGetInfo() {

	}

	public void pauseVideoAD() {
		if (core!=null) {
			core.pauseVideo();
		}
	}
	
	public void refreshAd(){
		try{
			if(!getInfoFinishFlag){
				L.e("AdsMOGO SDK", "getInfoFinishFlag is false,call refreshAd fail");
				return;
			}
			// The mirror of isReadyLoadAd's test: it acts only in manual mode with insc of at
			// least 30000, and only once the core reports its previous request finished.
			if((configCenter!=null)&&(configCenter.isManualRefresh() && configCenter.adsMogoConfigDataList.getCurConfigData().getExtra().insc >= 30000)){
				if (core!=null &&core.requestFinished) {
					core.startRotate();
				}else{
					L.e("AdsMOGO SDK", "interstitial is requesting, call refreshAd fail");
				}
			}else{
				L.e("AdsMOGO SDK", "interstitial is not ManualRefresh mode,call refreshAd fail");
			}
		}catch(Exception e){
			L.e("AdsMOGO SDK", "interstitial refreshAd Exception:"+e.getMessage());
		}
		
	}

	public void resumeVideoAD() {
		if (core!=null) {
			core.resumeVideo();
		}
		
	}

	public void setAdsmogoInterstitialListener(
			AdsmogoInterstitialListener adsmogoInterstitialListener) {
		this.adsmogoInterstitialListener = adsmogoInterstitialListener;
	}

	/**
	 * If the core exists, the listener goes to it directly; otherwise it is stored until
	 * isReadyLoadAd creates the core.
	 */
	public void setAdsmogoInterstitialStateListener(AdsmogoInterstitialStateListener adsmogoInterstitialStateListener) {
		if (core!=null) {
			core.setStateListener(adsmogoInterstitialStateListener);
		}else
			stateListener = adsmogoInterstitialStateListener;
	}
	

	@Override
	public void setCloseButtonVisibility(int visibility) {

	}
	
	
	
}
