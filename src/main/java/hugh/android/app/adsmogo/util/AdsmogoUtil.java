/*
 * Builds ad-server URLs by joining a fixed prefix, the second domain, an entry picked at random
 * from the third-domain list and a path. It also packs ad and device details into a JSON object
 * and hands it to the web view script as a javascript: URL. Event JSON goes to that script the
 * same way. Both script calls pass their JSON through escapeJsString so the text fits inside a
 * single-quoted JavaScript string. The public static fields are shared mutable state, and
 * cpaServiceState must hold an integer string because buildInitScript parses it.
 */
package hugh.android.app.adsmogo.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsmogoUtil {

	public final static String ADMOGO = "AdsMOGO SDK";
	public final static String VER = "1.5.7";
	public static List<String> pendingUrls = new ArrayList<String>();
	public static boolean eventsEnabled = true;
	public static boolean isAdwoSplashSD = false;
	public static boolean trackingEnabled = true;

	
	/**
	 * Kept as text but parsed with Integer.parseInt in buildInitScript, so a non-numeric value
	 * throws NumberFormatException there, which the JSONException handler does not catch.
	 */
	public static String cpaServiceState="0";
	
	public static String getStatUrl() {
		// A new random index is drawn on each call, so repeated calls can return different hosts;
		// with three entries, a draw of 7 picks index 7 % 3 = 1.
		String host = "http://imp." + AdsmogoRequestDomain.getSecondDomain() + AdsmogoRequestDomain.getThirdDomains().get(Math.abs(new Random().nextInt()) % AdsmogoRequestDomain.getThirdDomains().size())
				+ AdsmogoRequestDomain.js_urlStat;
		return host;
	}

	/**
	 * Builds the javascript call that initialises the ad view script with the ad and device details.
	 */
	public static String buildInitScript(Context context, String supportEvents, int adType, String requestUrl, String implementUrl, String clickUrl, String s2sClickUrl,
			String nidAndType, String adMaterialType, String adMaterialNid, String appId, String countryCode, JSONArray thirdImpUrl, JSONArray thirdClickUrl,
			String adWidth, String adHeight, String cType) {
		// The context is cast to Activity for location and display metrics, so any other Context
		// throws ClassCastException. If a put throws JSONException, the later fields are skipped
		// and the partly filled object is still sent.
		JSONObject job = new JSONObject();
		try {
			// Wrapped as a string, so "a,b" becomes the text "[a,b]" rather than a JSON array.
			job.put("supportEvents", "[" + supportEvents + "]");
			job.put("version", "1.0");
			job.put("os", 2);
			job.put("adType", adType);
			job.put("cType", cType);
			job.put("requestUrl", requestUrl);
			job.put("implementUrl", implementUrl);
			job.put("clickUrl", clickUrl);
			job.put("s2sClickUrl", s2sClickUrl);
			job.put("nidAndType", nidAndType);
			job.put("adMaterialType", adMaterialType);
			job.put("adMaterialNid", adMaterialNid);

			job.put("sdkVersion", 331);
			job.put("appId", appId);
			job.put("uuid", GetUserInfo.getDeviceID(context));
			job.put("countryCode", countryCode);
			// The template is stored with its placeholders unfilled; nothing here formats it.
			job.put("opportunityUrl", "/ins/chnc/%s/%s/%s/%s/%s/%s?mac=%s&imei=%s&androidid=%s%s");
			job.put("thirdImpUrl", thirdImpUrl);
			job.put("thirdClickUrl", thirdClickUrl);
			job.put("imei", GetUserInfo.getImei(context));
			job.put("mac", GetUserInfo.getIDByMAC(context));
			job.put("networkType", GetUserInfo.getS2sNetworkType(context));
			job.put("language", GetUserInfo.getLanguage());
			job.put("appName", GetUserInfo.getApplicationName(context));
			job.put("appPackageName", GetUserInfo.getPackageName(context));
			job.put("adWidth", adWidth);
			job.put("adHeight", adHeight);
			job.put("imsi", GetUserInfo.getImsi(context));
			String locationNetWork = GetUserInfo.getLocationFromGPSOrNET((Activity) context);
			// The location is read as two space-separated parts, so "31.2 121.5" gives latitude
			// "31.2" and longitude "121.5". Fewer than two parts give empty strings for both.
			String[] locationArray = locationNetWork.split(" ");
			if (locationArray.length > 1) {
				job.put("latitude", locationArray[0]);
				job.put("longitude", locationArray[1]);
			} else {
				job.put("latitude", "");
				job.put("longitude", "");
			}
			job.put("androidId", GetUserInfo.getAndroidId(context));
			job.put("sdCardState", GetUserInfo.IsCanUseSdCard() ? 1 : 2);
			job.put("lac", GetUserInfo.getLac(context));
			job.put("cell", GetUserInfo.getCell(context));
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
			job.put("density", String.valueOf(dm.density));
			// An orientation of 1 is reported as 2, and every other value is reported as 1.
			job.put("screenOrientation", GetUserInfo.getScreenOrientation(context) == 1 ? 2 : 1);
			job.put("cpaServiceState", Integer.parseInt(cpaServiceState));
			job.put("deviceSizeState", GetUserInfo.isTabletDevice(context)?2:1);
			String imsi = GetUserInfo.getImsi(context);
			String operator = "";
			// The prefix 46002 is reported as 46000, while 46001 and 46003 pass through unchanged.
			// Any other IMSI leaves the operator empty.
			if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
				operator = "46000";
			} else if (imsi.startsWith("46001")) {
				operator = "46001";
			} else if (imsi.startsWith("46003")) {
				operator = "46003";
			}

			job.put("operators", operator);
			
			try {
				// URL-encoding turns spaces into "+". If the encoding is unsupported, the raw
				// model name is used.
				job.put("model", URLEncoder.encode(android.os.Build.MODEL, "utf-8"));
			} catch (UnsupportedEncodingException e) {
				job.put("model", android.os.Build.MODEL);
			}
			job.put("oSVersion", "Android" + "_" + android.os.Build.VERSION.RELEASE);
			DisplayMetrics displayMetrics = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			job.put("screenHeight", String.valueOf(displayMetrics.heightPixels));
			job.put("screenWidth", String.valueOf(displayMetrics.widthPixels));
			try {
				job.put("manufacturers", URLEncoder.encode(android.os.Build.MANUFACTURER, "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				job.put("manufacturers", android.os.Build.MANUFACTURER);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The escaped JSON is placed between single quotes as the one argument of init.
		return "javascript:adsMogoViewJs.init('" + escapeJsString(job.toString()) + "');";
	}

	/**
	 * Escapes backslash and single quote so the text cannot close the quoted literal, so it's
	 * becomes it\'s. U+2028 and U+2029 are escaped because they end a line inside JavaScript
	 * string literals. Double quotes are left alone since the delimiter is a single quote.
	 */
	private static String escapeJsString(String s) {
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '\\':
				sb.append("\\\\");
				break;
			case '\'':
				sb.append("\\'");
				break;
			case '\u2028':
				sb.append("\\u2028");
				break;
			case '\u2029':
				sb.append("\\u2029");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Joins the non-empty values with commas in HashMap iteration order, which is unspecified.
	 * Values "a|b", "" and "c" give "a_b,c" or "c,a_b", and an empty map gives "".
	 */
	public static String joinValues(HashMap<String, String> contents) {
		StringBuffer result = new StringBuffer();
		int count = 0;
		for (Object keyObj : contents.keySet()) {
			String str = contents.get(keyObj);
			if (!TextUtils.isEmpty(str)) {
				if (count == 0) {
					result.append(str);
				} else {
					result.append("," + str);
				}
				count++;
			}
		}
		// replaceAll takes a regex, so the pipe is escaped to match it literally.
		return result.toString().replaceAll("\\|", "_");
	}

	/**
	 * When enable is false, nothing is logged or sent. Otherwise the escaped event JSON is passed
	 * to the script's eventReceiver.
	 */
	public static void dispatchEvent(WebView webView, JSONObject json, boolean enable) {
		if (enable) {
			String JavascriptStr = "javascript:adsMogoViewJs.eventReceiver('" + escapeJsString(json.toString()) + "');";
			L.e("AdsMOGO SDK", "事件触发时SDK发送  " + JavascriptStr);
			webView.loadUrl(JavascriptStr);
		}
	}

	/**
	 * Returns false both when no SensorManager is available and when it has no default
	 * accelerometer.
	 */
	public static boolean hasAccelerometer(Activity activity) {
		SensorManager sm = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// Use the accelerometer.
		return (sm != null) ? (sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) : false;
	}

	public static String getClickUrl() {
		// Uses the same random host selection as getStatUrl, but ends with the click path.
		String host = "http://imp." + AdsmogoRequestDomain.getSecondDomain() + AdsmogoRequestDomain.getThirdDomains().get(Math.abs(new Random().nextInt()) % AdsmogoRequestDomain.getThirdDomains().size())
				+ AdsmogoRequestDomain.js_urlClick;
		return host;
	}

}
