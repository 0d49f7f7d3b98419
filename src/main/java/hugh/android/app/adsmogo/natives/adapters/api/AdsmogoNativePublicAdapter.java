/*
 * Builds the GET URL for a server-side native ad request by overriding the superclass's
 * getRequestUrl hook. It gathers identifiers and network, locale, screen and location details.
 * These are formatted, together with the ration type, app id, nid and threadId, into a path and
 * query string. If any step throws, it returns null.
 */
package hugh.android.app.adsmogo.natives.adapters.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import hugh.android.app.adsmogo.natives.model.Ration;
import hugh.android.app.adsmogo.natives.service.ActService;
import hugh.android.app.adsmogo.natives.util.AdsmogoRequestDomain;
import hugh.android.app.adsmogo.natives.util.AdsmogoScreenCalc;
import hugh.android.app.adsmogo.natives.util.CountryHelper;
import hugh.android.app.adsmogo.natives.util.GetUserInfo;
import hugh.android.app.adsmogo.natives.util.L;

public class AdsmogoNativePublicAdapter extends  AdsmogoNativeS2sAdapter {
	
	
	public  AdsmogoNativePublicAdapter(Ration ration, Activity activity) {
		super(ration, activity);
	}

	@Override
	protected final String getRequestUrl(int threadId) {
		String adtype = "";
		String uuid = "";
		String imei = "";
		String anid = "";
		String imsi = "";
		String mac = "";
		String ip = "";
		String country = "";
		String carrier = "";
		String language = "";
		String make = "";
		String model = "";
		String os = "Android";
		String osv = "";
		String connectiontype = "";
		String devicetype = "";
		String loc = "";
		String lac = "";
		String cellularid = "";
		String sd = "";
		String density = "";
		String orientation = "";
		String sw = "";
		String sh = "";
		String pkg = "";
		
		boolean isServiceExist = false;
		// Any exception below, from a device lookup or the substring, aborts the whole build and
		// makes the method return null.
		try{
			adtype = getRation().type+"";
			anid = GetUserInfo.getAndroidId(activity);
			imei = GetUserInfo.getImei(activity);
			imsi = GetUserInfo.getImsi(activity);
			mac = GetUserInfo.getIDByMAC(activity);
			ip = GetUserInfo.getIpAddress();
			country = CountryHelper.getCountryCode(activity);
			// Keeps the IMSI's first five characters. A null IMSI, or one shorter than five
			// characters, throws, and the method returns null.
			carrier = GetUserInfo.getImsi(activity).substring(0,  5);
			language = GetUserInfo.getLanguage();
			// Only the manufacturer and model go through encodeParam, and the other values are
			// inserted as returned.
			make = encodeParam(Build.MANUFACTURER);
			model = encodeParam(Build.MODEL);
			osv = Build.VERSION.RELEASE;
			connectiontype = GetUserInfo.getS2sNetworkType(activity);
			devicetype = GetUserInfo.isTabletDevice(activity)?"5":"2";
			// the config stores "lat,lng"; the request expects "lng,lat"
			String geoStr = "";
			if(getAdsmogoNativeConfigData()!=null
					&&!TextUtils.isEmpty(getAdsmogoNativeConfigData()
							.getLatitudeAndlongitude()))
			{
				String[] arrGeoStr = getAdsmogoNativeConfigData()
						.getLatitudeAndlongitude().split(",");
				// With no comma, as in "39.9", loc stays empty, while "39.9,116.4" becomes
				// "116.4,39.9".
				if(arrGeoStr.length>1)
					geoStr = arrGeoStr[1]+","+arrGeoStr[0];
			}
			lac=GetUserInfo.getLac(activity);
			cellularid=GetUserInfo.getCell(activity);
			sd=GetUserInfo.IsCanUseSdCard() ? "1" : "0";
			density=AdsmogoScreenCalc.getDensity(activity)+"";
			uuid=GetUserInfo.getDeviceID(activity);
			loc = geoStr;
			int[] arr = AdsmogoScreenCalc.getWidthAndHeight(activity);
			// sw and sh stay empty unless both width and height come back.
			if(arr.length>1) {
				sw=arr[0]+"";
				sh=arr[1]+"";
			}
			orientation=AdsmogoScreenCalc.getScreenIsHorizontal(activity) ? "2" : "1";
			pkg=GetUserInfo.getPackageName(activity);
			// Resolving an explicit intent for ActService shows whether the host app declares that
			// service. The result is sent as act, formatted as "true" or "false".
			Intent serviceIntent = new Intent(activity, ActService.class);
			PackageManager pkm = activity.getPackageManager();
			ResolveInfo mInfo = pkm.resolveService(serviceIntent,
			        0);
			isServiceExist = mInfo == null ? false : true;
			// The host suffix is taken from AdsmogoRequestDomain on each call rather than stored.
			String baseUrl = "http://" + "cus." + AdsmogoRequestDomain.getHostPrefix()
			+ AdsmogoRequestDomain.getRandomDomain();
			// The path segments are the type, a fixed "331", the app id and the nid. threadId is
			// sent as ad_num, and ua is the inherited field.
			String url = String
			.format(baseUrl+
					"/native/%s/%s/%s/%s?ad_num=%s&uuid=%s&mac=%s&imei=%s&anid=%s&imsi=%s&ua=%s&ip=%s&country=%s&carrier=%s&language=%s&make=%s&model=%s&os=%s&osv=%s&connectiontype=%s&devicetype=%s&loc=%s&lac=%s&cellularid=%s&sd=%s&density=%s&sw=%s&sh=%s&orientation=%s&pkg=%s&format=%s&act=%s",
					adtype, "331", getAppID(), getRation().nid, threadId, uuid,
					mac, imei, anid, imsi, ua, ip, country, carrier, language,
					make, model, os, osv, connectiontype, devicetype, loc, lac, cellularid,
					sd,density, sw, sh, orientation, pkg, "J",isServiceExist);
			return url;
		}catch(Exception e){
			// After this log, callers get null and must handle a missing URL.
			L.e("AdsMOGO SDK", "getRequestUtl err:" + e);
		}
		return null;
	}
	
}
