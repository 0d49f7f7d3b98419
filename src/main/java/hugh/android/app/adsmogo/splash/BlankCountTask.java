/*
 * Reports an empty ad result for the splash core: when run it takes a clone of the core's count
 * data, formats a GET URL for the blk. host's blank endpoint and logs the status code. Any
 * exception from building or sending the request is logged and swallowed.
 */
package hugh.android.app.adsmogo.splash;

import android.content.Context;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.controller.CountryCodeHelper;
import hugh.android.app.adsmogo.controller.count.AdsCount;
import hugh.android.app.adsmogo.util.AdsmogoRequestDomain;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

/**
 * 空广告统计
 */
final class BlankCountTask implements Runnable {

	private AdsmogoSplashCore core;
	private Context context;

	BlankCountTask(AdsmogoSplashCore core, Context context) {
		this.core = core;
		this.context = context;
	}

	@Override
	public void run() {
		// The clone is taken when run() executes, not when the task is built, and it sits outside
		// the try, so an exception here escapes run().
		AdsCount adsCount = core.adsCount.clone();
		try {
			L.i("AdsMOGO SDK", "AdsmogoSplashCount countBlk finish start");
			String urlBlk = "http://blk."
					+ AdsmogoRequestDomain.getSecondDomain()
					+ AdsmogoRequestDomain.getThirdDomains().get(0)
					+ "/blank.ashx?appid=%s&nid=%s&type=%s&uuid=%s&client=2&adtype=%s&sdkver=%s&country=%s";
			// Arguments fill the format's placeholders in order; adtype and sdkver get fixed
			// literals, and the device id goes in as uuid.
			urlBlk = String.format(urlBlk, adsCount.getAid(), adsCount.getNid(),
					adsCount.getType(), GetUserInfo.getDeviceID(context), 12,
					331,
					CountryCodeHelper.getCountryCode(context));
			int code = new AdsmogoNetWorkHelper().getStatusCodeByGetType(urlBlk);
			L.i("AdsMOGO SDK", "AdsmogoSplashCount countBlk finish url"
					+ urlBlk + ", code-->" + code);
		} catch (Exception e) {
			L.d("AdsMOGO SDK", "AdsmogoSplashCount countBlk e :"
					+ e.getMessage());
		}
	}

}
