/*
 * Sends the splash exposure and click reports over HTTP GET and logs each status code.
 * reportExposure hits the imp. host's exmet endpoint, then each third-party impression URL.
 * reportClick sends the own click with a hex check value, then each third-party click URL, then an
 * optional server-to-server click. Each stage catches its own exceptions, so one failed request
 * does not stop later ones.
 */
package hugh.android.app.adsmogo.splash;

import android.content.Context;
import android.text.TextUtils;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.controller.CountryCodeHelper;
import hugh.android.app.adsmogo.controller.count.AdsCount;
import hugh.android.app.adsmogo.encryption.MD5;
import hugh.android.app.adsmogo.util.AdsmogoRequestDomain;
import hugh.android.app.adsmogo.util.AdsmogoUtilTool;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

import java.util.HashMap;
import java.util.List;

/**
 * 闪屏统计工具类
 */
public final class SplashCountReporter {

	/**
	 * Requests each impression URL in list order; a null list sends nothing, and each URL has its
	 * own try, so a failure is logged and the loop continues.
	 */
	private static void sendThirdImps(AdsCount adsCount) {
		List<String> imps = adsCount.getImpList();
		if (imps != null) {
			L.i("AdsMOGO SDK", "sendThirdImp imp start size:" + imps.size());
			for (int i = 0; i < imps.size(); i++) {
				String url = imps.get(i);
				try {
					int code = new AdsmogoNetWorkHelper()
							.getStatusCodeByGetType(url);
					L.i("AdsMOGO SDK", "sendThirdImp imp url:" + url
							+ " finish code:" + code);
				} catch (Exception e) {
					L.e("AdsMOGO SDK", "sendThirdImp e:" + e.getMessage());
				}
			}

		}
	}

	/**
	 * Same pattern as sendThirdImps, for click URLs: a null list is skipped, and per-URL failures
	 * are logged while the rest still go out.
	 */
	private static void sendThirdClicks(AdsCount adsCount) {
		List<String> clickList = adsCount.getClickList();
		if (clickList != null) {
			L.i("AdsMOGO SDK", "sendThirdClick click start size:"
					+ clickList.size());
			for (int i = 0; i < clickList.size(); i++) {
				String url = clickList.get(i);
				try {
					int code = new AdsmogoNetWorkHelper()
							.getStatusCodeByGetType(url);
					L.i("AdsMOGO SDK", "sendThirdClick click url:" + url
							+ " finish code:" + code);
				} catch (Exception e) {
					L.e("AdsMOGO SDK", "sendThirdClick e:" + e.getMessage());
				}
			}

		}
	}

	/**
	 * 曝光上报
	 * @param adsCount 广告对象
	 * @param context 上下文
	 */
	public void reportExposure(AdsCount adsCount, Context context) {
		try {
			L.i("AdsMOGO SDK", "AdsmogoSplashCount countExmet finish start");
			String urlExmet = "http://imp." + AdsmogoRequestDomain.getSecondDomain()
					+ AdsmogoRequestDomain.getThirdDomains().get(0)
					+ "/exmet.ashx?appid=%s&nid=%s&appver=%s&country=%s&type=%s&adtype=%s&download=%s&favorite=%s&uuid=%s";
			urlExmet = String.format(urlExmet, adsCount.getAid(),
					adsCount.getNid(), 331,
					CountryCodeHelper.getCountryCode(context), adsCount.getType(),
					12, 0, 0, GetUserInfo.getDeviceID(context));
			int code = new AdsmogoNetWorkHelper()
					.getStatusCodeByGetType(urlExmet);
			L.i("AdsMOGO SDK", "AdsmogoSplashCount countExmet finish url"
					+ urlExmet + ", code-->" + code);
			
		} catch (Exception e) {
			L.d("AdsMOGO SDK", "AdsmogoSplashCount countExmet e :"
					+ e.getMessage());
		}
		// Runs after the try, so third-party impressions go out even when the own exposure request
		// failed.
		sendThirdImps(adsCount);
	}

	/**
	 * 点击上报
	 * @param adsCount 广告对象
	 * @param context 上下文
	 */
	public void reportClick(AdsCount adsCount, Context context) {
		try {
			L.i("AdsMOGO SDK", "AdsmogoSplashCount countClick finish start");
			String urlClick = "http://imp."
					+ AdsmogoRequestDomain.getSecondDomain()
					+ AdsmogoRequestDomain.getThirdDomain()
					+ AdsmogoRequestDomain.urlClick;
			
			String imei = GetUserInfo.getImei(context);
			String aid = GetUserInfo.getAndroidId(context);
			// Colons are stripped from the MAC id, e.g. aa:bb:cc becomes aabbcc.
			String mac = GetUserInfo.getIDByMAC(context).replace(":", "");
			
			// Twelve values are formatted into urlClick in this order; an empty or null action tag
			// is sent as 0, and the literal ? is one of the values.
			urlClick = String.format(urlClick, adsCount.getAid(),
					CountryCodeHelper.getCountryCode(context), adsCount.getNid(),
					adsCount.getType(), 12, "0",
					TextUtils.isEmpty(adsCount.getActionTag()) ? "0" : adsCount
							.getActionTag(), "?",
					GetUserInfo.getDeviceID(context), imei, aid, mac);
			
			// 点击校验参数：小写的统计字段加盐后转十六进制
			String c = CountryCodeHelper.getCountryCode(context)
					+ adsCount.getAid() + adsCount.getNid() + adsCount.getType()
					+ 12 + GetUserInfo.getDeviceID(context);
			// Example: country cn, aid A1, nid N, type 5 and device D give cnA1N512D, which is
			// lowered to cna1n512d before the salt is appended.
			c = c.toLowerCase();
			c = c + "YOUR_CLICK_SALT";
			c = AdsmogoUtilTool.convertToHex(c);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("c", c);
			// The check value goes in the map passed alongside the URL, under key c, not into the
			// formatted URL.
			int code = new AdsmogoNetWorkHelper().getStatusCodeByGetType(urlClick, map);
			L.i("AdsMOGO SDK", "AdsmogoSplashCount countClick finish url"
					+ urlClick + ", code-->" + code);
		} catch (Exception e) {
			L.d("AdsMOGO SDK", "AdsmogoSplashCount countClick e :"
					+ e.getMessage());
		}
		// Sent after the own click request, whatever its outcome.
		sendThirdClicks(adsCount);
		try {
			// The server-to-server click runs only when sid, key and type are all non-null; its
			// own try keeps failures here from affecting the earlier reports.
			if (adsCount.getS2sSid() != null
					&& adsCount.getS2sKey() != null
					&& adsCount.getS2sType() != null) {
				String imei = GetUserInfo.getImei(context);
				String aid = GetUserInfo.getAndroidId(context);
				String mac = GetUserInfo.getIDByMAC(context).replace(":", "");
				String url = String.format("http://api2.%s%s/clk/%s/%s/%s/%s?imei=%s&anid=%s&mac=%s",
						 AdsmogoRequestDomain.getSecondDomain(),
						 AdsmogoRequestDomain.getThirdDomain(),
						331,
						adsCount.getAid(),
						adsCount.getS2sSid(),
						adsCount.getS2sType(),
						imei,
						aid,
						mac);
				L.v("AdsMOGO SDK", "s2s click url:" + url);
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("AuthKey", "mogo_sdk");
				// The signature joins 331, aid, type, sid, key and macid in that order, unlike the
				// sid-then-type order in the URL path; the key goes only into the signature.
				headers.put("Signature", MD5.MD5Encode("331" + adsCount.getAid() + adsCount.getS2sType() + adsCount.getS2sSid() + adsCount.getS2sKey() + adsCount.getMacid()));
				int statusCode = new AdsmogoNetWorkHelper().getStatusCodeByGetType(url, headers);
				L.v("AdsMOGO SDK", "s2s send StatusCode:" + statusCode);
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "sendS2sClick e:" + e.getMessage());
		}
	}
}
