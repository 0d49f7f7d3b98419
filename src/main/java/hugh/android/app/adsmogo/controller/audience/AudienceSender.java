package hugh.android.app.adsmogo.controller.audience;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigData;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.util.AdsmogoRequestDomain;
import hugh.android.app.adsmogo.util.AdsmogoUtilTool;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

import java.net.URLEncoder;

/**
 * The audience report (cfg. /Audiance.ashx): the app, device, network and place of this user.
 * It goes out when AdsmogoUtilTool.checkMark says this hour's (or day's) report is still due.
 */
public final class AudienceSender {
	private final AdsmogoConfigInterface configInterface;

	public AudienceSender(AdsmogoConfigInterface configInterface) {
		this.configInterface = configInterface;
	}

	public void sendAudience() {
		Activity activity = configInterface == null ? null : configInterface.getActivityReference().get();
		AdsmogoConfigCenter configCenter = configInterface == null ? null : configInterface.getAdsmogoConfigCenter();
		if (activity == null || configCenter == null) {
			L.e("AdsMOGO SDK", "sendAudience: no activity or config");
			return;
		}
		Context context = activity.getApplicationContext();
		int mark = AdsmogoUtilTool.checkMark(context, "" + configCenter.getAdType());
		if (mark == 0) {
			L.d_developer("AdsMOGO SDK", "Do not send audianceUrl");
			return;
		}
		AdsmogoConfigData data = configCenter.adsMogoConfigDataList.getCurConfigData();
		if (data != null && data.getExtra() != null && data.getExtra().locationOn == 1) {
			String location = GetUserInfo.getLocationFromGPSOrNET(activity);
			if (!TextUtils.isEmpty(location)) {
				configCenter.setLatitudeAndlongitude(location.replace(' ', ','));
			}
		}
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
		String imsi = GetUserInfo.getImsi(context);
		String url = "http://cfg." + AdsmogoRequestDomain.getSecondDomain() + AdsmogoRequestDomain.getThirdDomain()
				+ String.format(AdsmogoRequestDomain.urlAudiance, configCenter.getAppid(), GetUserInfo.getDeviceID(context),
						"1.5.7", GetUserInfo.getPackageName(context), encode(versionName(context)),
						GetUserInfo.getVersionCode(context), GetUserInfo.getNetworkType(context),
						imsi.length() >= 5 ? imsi.substring(0, 5) : "", encode(Build.VERSION.RELEASE), encode(Build.MODEL),
						dm.widthPixels, "*" + dm.heightPixels, memory.totalMem / (1024 * 1024), configCenter.getCountryCode(),
						encode(configCenter.getCityName()), encode(configCenter.getLatitudeAndlongitude()), mark,
						GetUserInfo.getImei(context), GetUserInfo.getAndroidId(context),
						GetUserInfo.getIDByMAC(context).replace(":", ""));
		L.d("AdsMOGO SDK", url);
		L.d_developer("AdsMOGO SDK", "sendAudiance finish status code-->"
				+ new AdsmogoNetWorkHelper().getStatusCodeByGetType(url));
	}

	private static String versionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	private static String encode(String value) {
		return value == null ? "" : URLEncoder.encode(value);
	}
}
