/*
 * Reports an ad request for the splash core: when run it clones the core's count data, formats a
 * GET to the req. host's exrequest endpoint and logs the status code. Any exception from building
 * or sending the request is logged and swallowed.
 */
package hugh.android.app.adsmogo.splash;

import android.content.Context;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.controller.CountryCodeHelper;
import hugh.android.app.adsmogo.controller.count.AdsCount;
import hugh.android.app.adsmogo.util.AdsmogoRequestDomain;
import hugh.android.app.adsmogo.util.L;

/**
 * 请求统计
 */
final class ExrequestCountTask implements Runnable {

	private AdsmogoSplashCore core;
	private Context context;

	ExrequestCountTask(AdsmogoSplashCore slashCore, Context context) {
		this.core = slashCore;
		this.context = context;
	}

	@Override
	public void run() {
		// Cloned outside the try, so an exception from clone() escapes run().
		AdsCount adsCount = core.adsCount.clone();
		try {
			L.i("AdsMOGO SDK", "AdsmogoSplashCount countExrequest finish start");
			String urlExmet = "http://req."
					+ AdsmogoRequestDomain.getSecondDomain()
					+ AdsmogoRequestDomain.getThirdDomains().get(0)
					+ "/exrequest.ashx?appid=%s&nid=%s&appver=%s&country=%s&type=%s&adtype=%s&download=%s&favorite=%s";
			// Arguments fill placeholders in order; appver, adtype, download and favorite get
			// fixed literals, and unlike the blank report no device id is sent.
			urlExmet = String.format(urlExmet, adsCount.getAid(),
					adsCount.getNid(), 331,
					CountryCodeHelper.getCountryCode(context), adsCount.getType(),
					12, 0, 0);
			int code = new AdsmogoNetWorkHelper()
					.getStatusCodeByGetType(urlExmet);
			L.i("AdsMOGO SDK", "AdsmogoSplashCount countExrequest finish url"
					+ urlExmet + ", code-->" + code);
		} catch (Exception e) {
			L.d("AdsMOGO SDK", "AdsmogoSplashCount countExrequest e :"
					+ e.getMessage());
		}
	}

}
