/*
 * Builds the splash's request configuration and then starts config loading. run() replaces
 * splash.configCenter with a fresh AdsmogoConfigCenter filled from the constructor arguments, the
 * activity's country code and PNG size. Only after that does it schedule a ConfigLoadTask on
 * splash.scheduler. The fields stay as the constructor set them.
 */
package hugh.android.app.adsmogo.splash;

import android.app.Activity;
import android.view.ViewGroup;

import hugh.android.app.adsmogo.controller.CountryCodeHelper;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;
import hugh.android.app.adsmogo.util.AdsmogoSplashMode;
import hugh.android.app.adsmogo.util.L;

import java.util.concurrent.TimeUnit;

/**
 * 闪屏配置任务
 */
final class SplashConfigTask implements Runnable {
	private AdsmogoSplash splash;
	private Activity activity;
	private String appId;
	private ViewGroup adContainer;
	private ViewGroup customView;
	private int width;
	private int height;
	private AdsmogoSplashMode mode;

	/**
	 * 构造函数
	 */
	public SplashConfigTask(AdsmogoSplash splash, Activity activity, String appId, ViewGroup adContainer, ViewGroup customView, int width, int height, AdsmogoSplashMode mode) {
		this.splash = splash;
		this.activity = activity;
		this.appId = appId;
		this.adContainer = adContainer;
		this.customView = customView;
		this.width = width;
		this.height = height;
		this.mode = mode;
	}

	@Override
	public void run() {
		// A new center on every run discards whatever an earlier run stored.
		splash.configCenter = new AdsmogoConfigCenter();
		splash.configCenter.setWidth(width);
		splash.configCenter.setHeight(height);
		splash.configCenter.setAppid(appId);
		splash.configCenter.setView(adContainer);
		splash.configCenter.setCustomView(customView);
		splash.configCenter.setExpressMode(true);
		
		// Example: TOP sets adps 2; a null mode or any other value skips setAdps and leaves the
		// center's default.
		if (mode != null) {
			if (mode.equals(AdsmogoSplashMode.FULLSCREEN)) {
				splash.configCenter.setAdps(1);
			}else if (mode.equals(AdsmogoSplashMode.TOP)) {
				splash.configCenter.setAdps(2);
			}else if (mode.equals(AdsmogoSplashMode.BOTTOM)) {
				splash.configCenter.setAdps(3);
			}
		}
		
		splash.configCenter.setAdType(32);
		splash.configCenter.setCountryCode(CountryCodeHelper.getCountryCode(activity));
		splash.configCenter.setPngSize(AdsmogoScreenCalc.getPngSize(activity));
		
		L.d_developer("AdsMOGO SDK", "getInfo start");
		// Scheduled last, with zero delay, so the loader sees the fully populated center;
		// scheduling it earlier could let loading start on partial settings.
		splash.scheduler.schedule(new ConfigLoadTask(splash), 0L, TimeUnit.SECONDS);
	}

}
