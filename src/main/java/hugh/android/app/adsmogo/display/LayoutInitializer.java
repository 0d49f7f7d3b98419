/*
 * Runnable that sets up an AdsmogoLayout. It fills a new AdsmogoConfigCenter from its arguments
 * plus the country code and png size read from the activity, schedules ConfigFetchTask for
 * adLayout and LayoutResetTask for the layout with no delay, turns off scroll bars and loads the
 * close button drawable. The config center is assigned before the tasks are scheduled, so it is
 * already set when either starts. The image is looked up on the classpath first, then in the app
 * assets, with the _h image chosen when png size is 3.
 */
package hugh.android.app.adsmogo.display;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;

import hugh.android.app.adsmogo.controller.CountryCodeHelper;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;
import hugh.android.app.adsmogo.util.AdsmogoUtilTool;
import hugh.android.app.adsmogo.util.L;
import hugh.android.app.adsmogo.util.TaskScheduler;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

final class LayoutInitializer implements Runnable {

	private AdsmogoLayout layout, adLayout;
	private Activity activity;
	private String appId;
	private int adType;
	private boolean expressMode;
	private int width;
	private int height;
	private boolean rotate;
	private int adSize;
	private boolean manualRefresh;

	/**
	 * Arguments in order: target layout, layout for ConfigFetchTask, host activity, app id, ad
	 * type, express mode, width, height, rotate flag, ad size, manual refresh flag.
	 */
	public LayoutInitializer(AdsmogoLayout obj, AdsmogoLayout obj1,
			Activity activity1, String s, int i, boolean flag, int j, int k,
			boolean flag1, int l, boolean flag2) {
		layout = obj;
		// width, height and rotate get defaults here and are overwritten from the arguments below.
		width = 0;
		height = 0;
		rotate = false;
		adLayout = obj1;
		activity = activity1;
		appId = s;
		adType = i;
		expressMode = flag;
		width = j;
		height = k;
		rotate = flag1;
		adSize = l;
		manualRefresh = flag2;
	}

	@Override
	@SuppressWarnings("resource")
	public final void run() {
		layout.configCenter = new AdsmogoConfigCenter();
		layout.configCenter.setIsJsCount(false);
		layout.configCenter.setAppid(appId);
		layout.configCenter.setAdType(adType);
		layout.configCenter.setExpressMode(expressMode);
		layout.configCenter.setWidth(width);
		layout.configCenter.setHeight(height);
		layout.configCenter.setRotate_DEFINED_AD(rotate);
		layout.configCenter.setCountryCode(CountryCodeHelper
				.getCountryCode(activity));
		layout.configCenter.setPngSize(AdsmogoScreenCalc.getPngSize(activity));
		layout.configCenter.setAdSize(adSize);
		layout.configCenter.setManualRefresh(manualRefresh);

		TaskScheduler taskscheduler;
		InputStream inputstream;
		
		L.d_developer("AdsMOGO SDK", "getInfo start");
		taskscheduler = layout.scheduler;
		taskscheduler.schedule(new ConfigFetchTask(adLayout), 0L, TimeUnit.SECONDS);
		layout.scheduler.schedule(new LayoutResetTask(layout), 0L,
				TimeUnit.SECONDS);

		layout.setHorizontalScrollBarEnabled(false);
		layout.setVerticalScrollBarEnabled(false);


		try {
			if (AdsmogoScreenCalc.getPngSize(activity) == 3) {
				inputstream = getClass().getResourceAsStream(
						"/hugh/android/app/adsmogo/assets/mg_close_h.png");
				if (inputstream == null) {
					inputstream = AdsmogoUtilTool.openAssetStream(activity,
							"mg_close_h.png");
				}
			} else {
				inputstream = getClass().getResourceAsStream(
						"/hugh/android/app/adsmogo/assets/mg_close.png");
				if (inputstream == null) {
					inputstream = AdsmogoUtilTool.openAssetStream(activity,
							"mg_close.png");
				}

			}
			// Any exception while opening, decoding or closing the stream is printed and not
			// rethrown.
			layout.closeButtonDrawable = new BitmapDrawable(
					inputstream);
			inputstream.close();
		} catch (Exception ioexception) {
			ioexception.printStackTrace();
		}

		return;
	}

}
