package hugh.android.app.adsmogo.adp.interstitial;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;
import hugh.android.app.adsmogo.util.AdsmogoUtilTool;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

import java.util.HashMap;

/**
 * Asks the API ad server for an ad (ad.mh), signed as the count requests are, and hands the
 * answer to the UI thread, where the banner is built from it.
 */
final class ApiRequestTask implements Runnable {
	private APIAdapter adapter;

	ApiRequestTask(APIAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		Activity activity = adapter.activity;
		int[] screen = AdsmogoScreenCalc.getWidthAndHeight(activity);
		String url = String.format(APIAdapter.adUrlFormat, adapter.adsmogoConfigCenter.getAppid(), 320, 50,
				GetUserInfo.getImei(activity), GetUserInfo.getIDByMAC(activity).replace(":", ""), adapter.version,
				GetUserInfo.getImsi(activity), GetUserInfo.getNetworkType(activity),
				BannerApiAdapter.encode(GetUserInfo.getProvidersName(activity)), BannerApiAdapter.encode(Build.MANUFACTURER),
				BannerApiAdapter.encode(Build.MODEL), BannerApiAdapter.encode(Build.VERSION.RELEASE), screen[0], screen[1],
				BannerApiAdapter.encode(adapter.adsmogoConfigCenter.getLatitudeAndlongitude()),
				BannerApiAdapter.encode(APIAdapter.userAgent), GetUserInfo.getCell(activity), GetUserInfo.getLac(activity),
				GetUserInfo.IsCanUseSdCard() ? 1 : 0, AdsmogoScreenCalc.getDensity(activity),
				GetUserInfo.getPackageName(activity), BannerApiAdapter.encode(GetUserInfo.getApplicationName(activity)),
				GetUserInfo.getAndroidId(activity));
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("MOGO_API_AUTHKEY", "mogo_sdk");
		headers.put("MOGO_API_SIGNATURE", AdsmogoUtilTool.convertToHex(url.split("[?]")[1] + "YOUR_API_SECRET"));
		L.i("AdsMOGO SDK", "API request " + url);
		String json = new AdsmogoNetWorkHelper(APIAdapter.TIMEOUT_TIME).getContentByGetType(url, headers);
		Handler handler = adapter.adsmogoConfigInterface.getHandler();
		if (handler == null) {
			adapter.notifyRequestResult(false, null);
		} else {
			handler.post(new APIAdapterRunnable(adapter, json));
		}
	}
}
