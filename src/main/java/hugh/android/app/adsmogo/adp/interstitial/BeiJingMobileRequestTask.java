/*
 * Builds a signed ad request from device, app and screen data and fetches the reply with a
 * blocking GET on the thread running this task. It validates the JSON and wraps the ad in HTML
 * according to its ad_type, then posts a BeiJingMobileDisplayTask to the config handler. Every
 * failure path sends exactly one failure result through the adapter and stops, and each
 * sendInterstitialRequestResultFor* variant names the cause. The parsed ad stays in
 * adapter.adInfo, where the web view client reads it later.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Requests an ad from the BeiJingMobile API and posts the resulting HTML for display.
 */
final class BeiJingMobileRequestTask implements Runnable {

	private BeiJingMobileInterstitialApiAdapter adapter;
	
	BeiJingMobileRequestTask(
			BeiJingMobileInterstitialApiAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		// A missing reference reports a plain request failure, while an activity that has been
		// collected reports through the backup variant.
		WeakReference<Activity> adsMogoLayoutContainer = adapter.adsMogoConfigInterface.getActivityReference();
		if (adsMogoLayoutContainer == null) {
			adapter.sendInterstitialRequestResult(false);
			return;
		}
		final Activity activity = adsMogoLayoutContainer.get();
		if (null == activity) { // activity被回收
			adapter.sendInterstitialRequestResultForBackup(false);
			return;
		}
		try {
			String appid = adapter.getRation().key;
			String packagename = GetUserInfo.getPackageName(activity);
			String uuid = GetUserInfo.getImei(activity);
			String operator = GetUserInfo.getProvidersName(activity);
			String ip = GetUserInfo.getIpAddress();
			String os_version = android.os.Build.VERSION.RELEASE;
			String key = "mogo";
			String plat = "3";
			String client = "1";
			String adspacetype = "";
			String aw = "";
			String ah = "";
			// Maps the operator name to a code: three specific names give 1, 2 and 3, and any
			// other name, including an empty one, gives 4.
			if (operator.equals("中国移动")) {
				operator = "1";
			} else if (operator.equals("中国联通")) {
				operator = "2";
			} else if (operator.equals("中国电信")) {
				operator = "3";	
			} else {
				operator = "4";
			}
			// Ad type 2 asks for a banner slot (adspacetype 1, 320x50). Ad type 128 asks for slot
			// 2 sized by orientation: 780x400 when getScreenIsHorizontal is true, else 480x700.
			// Any other type uses slot 1 at 480x700.
			if (adapter.configData.getAdType() == 2) {
				adspacetype = "1";
				aw = "320";
				ah = "50";
			} else if (adapter.configData.getAdType() == 128) {
				boolean isFull = AdsmogoScreenCalc.getScreenIsHorizontal(activity);
				if (isFull) {
					aw = "780";
					ah = "400";
				} else {
					aw = "480";
					ah = "700";
				}
				adspacetype = "2";
			} else {
				adspacetype = "1";
				aw = "480";
				ah = "700";
			}
			// The timestamp is the current time in milliseconds, sent as a plain decimal string.
			String timestamp = "" + new Date().getTime();
			String density = "" + AdsmogoScreenCalc.getDensity(activity);
			int[] w_h = AdsmogoScreenCalc.getWidthAndHeight(activity);
			String pw = "";
			String ph = "";
			// Physical width and height stay empty strings unless the screen helper returns at
			// least two values.
			if (w_h.length > 1) {
				pw = "" + w_h[0];
				ph = "" + w_h[1];	
			}
			// Every request field goes into this map so that buildSign computes the signature s
			// from exactly the values sent. The signature itself is not part of the map.
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("key", key);
			paramsMap.put("plat", plat);
			paramsMap.put("appid", appid);
			paramsMap.put("packagename", packagename);
			paramsMap.put("uuid", uuid);
			paramsMap.put("client", client);
			paramsMap.put("operator", operator);
			paramsMap.put("adspacetype", adspacetype);
			paramsMap.put("ip", ip);
			paramsMap.put("os_version", os_version);
			paramsMap.put("aw", aw);
			paramsMap.put("ah", ah);
			paramsMap.put("timestamp", timestamp);
			paramsMap.put("density", density);
			paramsMap.put("pw", pw);
			paramsMap.put("ph", ph);
			String s = BeiJingMobileInterstitialApiAdapter.buildSign(paramsMap, key);
			// The argument order here, with s placed between timestamp and density, must match the
			// placeholders of requestUrlFormat.
			String reurl = String.format(adapter.requestUrlFormat,key,plat,appid,packagename,uuid,client,operator,adspacetype,
					ip,os_version,aw,ah,timestamp,s,density,pw,ph);
			L.d("AdsMOGO SDK", "BeiJingMobile api reurl:"+reurl);
			AdsmogoNetWorkHelper helper = new AdsmogoNetWorkHelper(
					BeiJingMobileInterstitialApiAdapter.TIMEOUT_TIME);
			String htmlStr = helper.getContentByGetType(reurl);
			L.i("AdsMOGO SDK", "BeiJingMobile api htmlStr:"+htmlStr);
			// A null or empty body is reported as an "other" failure before any JSON parsing.
			if (TextUtils.isEmpty(htmlStr)) {
				adapter.sendInterstitialRequestResultForOther(false);
				L.e("AdsMOGO SDK", "BeiJingMobile api htmlStr is null");
				return;
			}
			// Only status "100" continues, and getString also turns a numeric 100 into that text.
			// A missing status key throws JSONException, which ends in the catch below.
			JSONObject obj = new JSONObject(htmlStr);
			String status = obj.getString("status");
			if (!status.equals("100")) {
				adapter.sendInterstitialRequestResultForNoMatch(false);
				L.e("AdsMOGO SDK", "BeiJingMobile api status is not 100 " + " status == " + status);
				return;
			}
			// parseAd reads the same body again. Its result is kept on the adapter because
			// BeiJingMobileWebViewClient checks adInfo's ad_type on page events.
			adapter.adInfo = adapter.parseAd(htmlStr);
			if (adapter.adInfo == null) {
				adapter.sendInterstitialRequestResultForData(false);
				return;
			}
			// This shared header forces UTF-8 and removes page padding and link underlines. Cases
			// 1, 2 and 4 append their markup to it, while case 3 replaces it.
			String detailStr = "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />" +
			"<style type='text/css'>*{padding:0px;margin:0px;} a:link{text-decoration:none;}</style>";
			switch (adapter.adInfo.getAd_type()) {
			// Image ad: it needs both a click URL and an image. Ad type 2 draws it at 320x50 and
			// ad type 128 stretches it to 100% both ways. For any other ad type only the header is
			// posted. The onerror and onload hooks call window.javaScriptInterface when the image
			// fails or loads.
			case 1:
				if (TextUtils.isEmpty(adapter.adInfo.getUrl()) || TextUtils.isEmpty(adapter.adInfo.getImg())) {
					adapter.sendInterstitialRequestResultForNoData(false);
					return;
				}
				if (adapter.configData.getAdType() == 2) {
					detailStr += String.format("<a href='%s'><img onerror=\"window.javaScriptInterface.adsmogoImageOnError();\" onload=\"window.javaScriptInterface.adsmogoImageOnload();\"  width='320' height='50' src='%s'></img></a>", TextUtils.htmlEncode(adapter.adInfo.getUrl()),TextUtils.htmlEncode(adapter.adInfo.getImg()));
				} else if (adapter.configData.getAdType() == 128) {
					detailStr += String.format("<a href='%s'><img onerror=\"window.javaScriptInterface.adsmogoImageOnError();\" onload=\"window.javaScriptInterface.adsmogoImageOnload();\"  width='%s' height='%s' src='%s'></img></a>", TextUtils.htmlEncode(adapter.adInfo.getUrl()),"100%", "100%",TextUtils.htmlEncode(adapter.adInfo.getImg()));
				}
				break;

			// Text ad: it needs an icon and text. It builds a fixed 320x50 bar whose background is
			// '#' plus the returned color, so ff0000 becomes #ff0000. A 44px icon sits left of a
			// 267px text cell, and all values are HTML-escaped first.
			case 2:
				if (TextUtils.isEmpty(adapter.adInfo.getIconurl()) || TextUtils.isEmpty(adapter.adInfo.getAdtext())) {
					adapter.sendInterstitialRequestResultForNoData(false);
					return;
				}
				detailStr += String.format("<div style='width:320px;height:50px;background-color:%s'><a href='www.baidu.com'><img onerror=\"window.javaScriptInterface.adsmogoImageOnError();\" onload=\"window.javaScriptInterface.adsmogoImageOnload();\" style='width:44px;height:44px;float:left;padding-bottom:3; padding-left:3; padding-right:6; padding-top:3;' src='%s'></img> <table width=\"267\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" ><tr height=\"50\"><td height=\"50\"align=\"left\" >%s</td></tr></table></a></div>",
						 TextUtils.htmlEncode("#" + adapter.adInfo.getBackgroundcolor()), TextUtils.htmlEncode(adapter.adInfo.getIconurl()), TextUtils.htmlEncode(adapter.adInfo.getAdtext()));
				break;
				
			// HTML ad: the returned body is used as is, without escaping, and it drops the header.
			case 3:
				if (TextUtils.isEmpty(adapter.adInfo.getBody())) {
					adapter.sendInterstitialRequestResultForNoData(false);
					return;
				}
				detailStr = adapter.adInfo.getBody();
				break;
				
			// Image-only ad: it is drawn at 320x50 whatever the configured ad type.
			case 4:
				if (TextUtils.isEmpty(adapter.adInfo.getImg())) {
					adapter.sendInterstitialRequestResultForNoData(false);
					return;
				}
				detailStr += String.format("<a href='www.baidu.com'><img onerror=\"window.javaScriptInterface.adsmogoImageOnError();\" onload=\"window.javaScriptInterface.adsmogoImageOnload();\" width='320' height='50' src='%s'></img></a>", TextUtils.htmlEncode(adapter.adInfo.getImg()));
				break; 

			// Any other ad_type reports an unsupported-type failure.
			default:
				adapter.sendInterstitialRequestResultForAdtype(false);
				return;
			}
			// The HTML is shown through the handler. Without a handler, the result is reported as
			// an exception failure.
			Handler handler = adapter.adsMogoConfigInterface.getHandler();
			if (handler == null) {
				adapter.sendInterstitialRequestResultForException(false);
				L.e("AdsMOGO SDK", "BeiJingMobile api handler is null");
				return;
			}
			handler.post(new BeiJingMobileDisplayTask(adapter, detailStr));
		
		} catch (Exception e) {
			e.printStackTrace();
			L.e("AdsMOGO SDK", "BeiJingMobile api RequestAd error : " + e.getMessage());
			adapter.sendInterstitialRequestResultForException(false);
		}
	}

}
