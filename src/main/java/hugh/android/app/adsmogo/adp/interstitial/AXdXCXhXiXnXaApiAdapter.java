/*
 * Shows banners through the ycm AdView. handle resolves the activity and config through weak
 * references and sets the global AdManager options. For ad type 2 it builds an AdView from the
 * ration key, sizes it by the ad size setting, adds it through addMogoView and starts it with this
 * adapter as listener. Receive, failure and timeout callbacks all go through notifyRequestResult.
 * That method stops the timer, reports one outcome to the core listener, then drops the listener
 * so later callbacks do nothing.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.app.Activity;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;
import hugh.android.app.adsmogo.util.L;
import hugh.android.app.adsmogo.ycm.android.ads.api.AdBannerListener;
import hugh.android.app.adsmogo.ycm.android.ads.api.AdView;
import hugh.android.app.adsmogo.ycm.android.ads.common.AdManager;

import java.lang.ref.WeakReference;

/**
 * Banner adapter backed by the ycm AdView.
 */
public class AXdXCXhXiXnXaApiAdapter extends AdsmogoAdapter implements AdBannerListener{

	/**
	 * Constructor of class <code>AXdXCXhXiXnXaApiAdapter</code>
	 * 
	 */
	public AXdXCXhXiXnXaApiAdapter(AdsmogoConfigInterface inAdsMogoConfigInterface,
			Ration ration) {
		super(inAdsMogoConfigInterface,ration);
		
	}

	/**
	 * Created in handle and released in clearCache; failure reports pass it as the layout.
	 */
	private AdView adView;
	private boolean adSuccess = true;
	private AdsmogoConfigCenter adsmogoConfigCenter;
	private AdsmogoConfigInterface adsmogoConfigInterface;
	private Activity activity;
	
	/**
	 * On failure it also drops the interstitial close listener before reporting. On both paths the
	 * core listener is then nulled, so only the first outcome is delivered.
	 */
	private void notifyRequestResult(boolean result, ViewGroup layout) {
		shoutdownTimer();
		if (activity == null || activity.isFinishing()) 
			return;
		if(adsMogoCoreListener == null){
			return;
		}
		if(!result){
			if(adsMogoInterstitialCloseedListener != null){
				adsMogoInterstitialCloseedListener=null;
			}
			adsMogoCoreListener.requestAdFail(layout);
		}else{
			adsMogoCoreListener.requestAdSuccess(layout, 21); 
		}
		adsMogoCoreListener = null;
	}
	

	@Override
	public void clearCache() {
		// Base clearing runs first. The AdView is then emptied and released, and the listener is
		// dropped so any late callback reports nothing.
		super.clearCache();

		L.d("AdsMOGO SDK", "ycm banner clearCache");
		if (adView != null) {
			adView.removeAllViews();
			adView = null;
		}

		adsMogoCoreListener = null;
	}

	@Override
	public Ration click() {
		return getRation();
	}

	@Override
	public void finish() {
		L.d("AdsMOGO SDK", "ycm banner finish");
	}

	@Override
	public void handle() {
		L.i("AdsMOGO SDK", "ycm banner api handle");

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
		
		try{
			// These AdManager settings are static, so they affect every AdView. Any exception
			// while setting them fails the request before a view is built.
			AdManager.setAnimation(false);
			AdManager.setLocationManager((LocationManager)activity.getSystemService(Activity.LOCATION_SERVICE));
			AdManager.setDebugMode(false);
			AdManager.setLogMode(true); //打印AdManager级别的日志；
		}catch(Exception err){
			L.e("AdsMOGO SDK", "adhcina err :"+err);
			notifyRequestResult(false, null);
			return;
		}
		
		try{
			if (adsmogoConfigCenter.getAdType() == 2) {//BANNER type
				// The timer starts before the view is built, so an AdView that never calls back
				// still reaches requestTimeOut.
				startTimer();
			adView = new AdView(activity, //汇川SDK的Banner;
					getRation().key, //汇川SDK应用唯一标识;
					false, //AdView不自动开始，设好刷新时间和监听后再start;
					true  //与上面的setLogMode(true)一致，打印日志;
			);
			double density = AdsmogoScreenCalc.getDensity(this.activity); //获取屏幕密度;
			RelativeLayout.LayoutParams layoutParams = null;
			// Size 0 gives a fixed 320x50 dp box in pixels. Sizes 1 and 2 fail unless
			// getIsOtherSizes is true. Size 3 skips that check. Sizes 1 to 3 wrap content and turn
			// on setRelateScreenRotate.
			if(adsmogoConfigCenter.getAdSize() == 0)
			{
				int adWidth = AdsmogoScreenCalc.convertToScreenPixels(320, density);
				int adHeight = AdsmogoScreenCalc.convertToScreenPixels(50, density);
				//设置大小;
				layoutParams = new RelativeLayout.LayoutParams(
						adWidth,adHeight);
			}
			else if(adsmogoConfigCenter.getAdSize() == 1)
			{
				if(!adsmogoConfigInterface.getIsOtherSizes()){
					notifyRequestResult(false, adView);
					return ;
				}
				AdManager.setRelateScreenRotate(activity, true);
				layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, 
						RelativeLayout.LayoutParams.WRAP_CONTENT);
			}
			
			else if(adsmogoConfigCenter.getAdSize() == 2)
			{
				if(!adsmogoConfigInterface.getIsOtherSizes()){
					notifyRequestResult(false, adView);
					return ;
				}
				AdManager.setRelateScreenRotate(activity, true);
				layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, 
						RelativeLayout.LayoutParams.WRAP_CONTENT);
			}
			else if(adsmogoConfigCenter.getAdSize() == 3)
			{
				AdManager.setRelateScreenRotate(activity, true);
				layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, 
						RelativeLayout.LayoutParams.WRAP_CONTENT);
			}
			
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
			adsmogoConfigInterface.addMogoView(adView, layoutParams);	//show the Ad;
			adSuccess=true;
			// Refresh and listener are set before start, because the AdView was built not to start
			// on its own.
			adView.setAdRefreshTime(-1);
			adView.setAdBannerListener(this);
			adView.start();
			
		}
		else{
			L.e("AdsMOGO SDK", "nonsupport type");
			notifyRequestResult(false, null);
		}
		}catch(IllegalArgumentException err){
			notifyRequestResult(false, adView);
			L.e("AdsMOGO SDK", "ycm banner err :"+err);
		}
	}


	@Override
	public void onClickBanner(AdView adView) {
	}


	@Override
	public void onFailedToReceiveAd(AdView adView) {
		L.d("AdsMOGO SDK", "ycm banner onFailedToReceiveAd");
			// Reports the field adView rather than the callback argument, then destroys the
			// argument's drawing cache.
			notifyRequestResult(false, this.adView);
		adView.destroyDrawingCache();
	}


	@Override
	public void onReceiveAd(AdView adView) {
		L.d_developer("AdsMOGO SDK", "ycm banner BannerAd success");
		// Reports success only while the activity is live; notifyRequestResult checks this again.
		if (!activity.isFinishing()) {
			notifyRequestResult(true, adView);
		}
	}
	
	@Override
	public void requestTimeOut() {
		// Base timeout handling runs first, and then the failure is reported with the current
		// view.
		super.requestTimeOut();
		L.e("AdsMOGO SDK", "ycm banner Time out");
		notifyRequestResult(false, adView);
	}
	
}
