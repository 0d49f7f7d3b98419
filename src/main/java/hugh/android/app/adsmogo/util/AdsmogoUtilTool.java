/*
 * Static helpers for an ad SDK. The largest part is an hourly time-mark check: it keeps a yyMMddHH
 * stamp both in a SharedPreferences entry and as the name of a single empty file under external
 * storage, and reports whether the day or hour has changed. Other helpers map a numeric platform
 * code to adapter class names, start a download through UpdateService, build MD5-based hex
 * strings, and handle WebView zoom controls, emulator detection, assets and APK inspection.
 * checkMark reads the preference copy first and falls back to checkSdcardMark only when that copy
 * is empty. Both compare the stored stamp with getCurrentHourStamp, then rewrite the stamp through
 * writeMarkFile, which uses deleteRecursively, or by creating the file directly.
 * checkBaiduSdkVersion uses showWarningLog and isEmulator; the remaining helpers stand alone.
 */
package hugh.android.app.adsmogo.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import hugh.android.app.adsmogo.adapter.AdapterHelper;
import hugh.android.app.adsmogo.controller.service.UpdateService;
import hugh.android.app.adsmogo.model.PlatformInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 工具类
 * 
 */
@SuppressWarnings("deprecation")
public class AdsmogoUtilTool {
	/**
	 * Built once, when the class is first loaded, by appending a hidden subfolder name to the
	 * external storage directory, so it keeps the storage path as it was at that moment.
	 */
	static String SDCARD_ROOT = Environment.getExternalStorageDirectory()+"/.Syztem/";
	/**
	 * 检查cookie和SD卡中记录的时间标识：0为未变化，1为重建标识或时间回退，2为日期变化，3为小时变化
	 * @param context
	 * @return
	 */
	public static synchronized int checkMark(Context context, String type){
		// Stays 1 when the stored day is later than today, meaning the clock went backwards; the
		// other branches overwrite it with 2, 3 or 0.
		int needUpdate = 1;
		// The same string serves as the preference file name and as the mark prefix: package name,
		// the type argument, then the MAC-derived ID with colons removed. Each type therefore gets
		// its own preference file and its own storage folder.
		String mark = GetUserInfo.getPackageName(context)+type+GetUserInfo.getIDByMAC(context).replaceAll(":", "");
		// Mode 0 is Context.MODE_PRIVATE. The editor is created up front so that every branch
		// below, and checkSdcardMark, can write through it.
		final SharedPreferences cookies = context.getSharedPreferences(mark, 0);
		final SharedPreferences.Editor editor = cookies.edit();
		// The stored value has the form mark + "Delimiter" + an eight-digit yyMMddHH stamp. An
		// empty value means this type has never been marked in preferences, or app data was
		// cleared, so storage is consulted instead.
		String markCookie = cookies.getString("mark", "");
		//如果cookie不存在，则检查SD卡中的标识
		if(TextUtils.isEmpty(markCookie)) {
			// The storage check decides the result and also writes the preference value, so the
			// next call takes the else branch.
			needUpdate = checkSdcardMark(mark, editor);
		} else {
			// split takes a regular expression, but the word has no special characters, so this
			// splits on the literal text. Index 0 is the mark prefix and index 1 is the stamp.
			String markCookies[] = markCookie.split("Delimiter");
			// Dropping the last two characters of the eight-digit stamp leaves the six-digit
			// yyMMdd part as one integer, and the last two give the hour. Because the year digits
			// come first, a later day always compares larger as an int, including across month and
			// year changes.
			int cookieDay = Integer.parseInt(markCookies[1].substring(0, markCookies[1].length()-2));
			int cookieHour = Integer.parseInt(markCookies[1].substring(markCookies[1].length()-2, markCookies[1].length()));
			
			// The current stamp is split the same way, so both sides compare day to day and hour
			// to hour.
			String currDay = getCurrentHourStamp();
			int day = Integer.parseInt(currDay.substring(0, currDay.length()-2));
			int hour = Integer.parseInt(currDay.substring(currDay.length()-2, currDay.length()));
			//如果当前天数小于cookie里的天数，则重写cookie
			if(day < cookieDay) {
				String newCookie = markCookies[0]+"Delimiter"+currDay;
				editor.putString("mark", newCookie);
				editor.commit();
				writeMarkFile(mark, newCookie);
			} else if(day > cookieDay){
				// A new day: both copies get the current stamp and the result is 2, whatever the
				// hours are.
				String newCookie = markCookies[0]+"Delimiter"+currDay;
				editor.putString("mark", newCookie);
				editor.commit();
				writeMarkFile(mark, newCookie);
				//天数改变了，特殊返回一个2
				needUpdate = 2;
			} else if(hour > cookieHour){
				String newCookie = markCookies[0]+"Delimiter"+currDay;
				editor.putString("mark", newCookie);
				editor.commit();
				writeMarkFile(mark, newCookie);
				needUpdate = 3;
			} else if(Integer.parseInt(markCookies[1])==Integer.parseInt(currDay)){
				writeMarkFile(mark, markCookie);
				needUpdate = 0;
			} else {
				needUpdate = 0;
			}
		}
		return needUpdate;
	}
	/**
	 * 检查SD卡存储的标识
	 * @param mark
	 * @param editor
	 */
	private static int checkSdcardMark(String mark, SharedPreferences.Editor editor) {
		// Each rebuild branch below leaves this at 1. Only the single-file branch can produce 0, 2
		// or 3.
		int needUpdate = 1;
		//如果不能访问到SDcard，则只记录cookie
		String sdPath = GetUserInfo.getSDcardPath();
		String markCookies[];
		if(TextUtils.isEmpty(sdPath)) {
			editor.putString("mark", mark+"Delimiter"+getCurrentHourStamp());
			editor.commit();
		} else {
			// The layout is <storage>/MOGO_AUDIANCE/<mark>/<mark>Delimiter<yyMMddHH>; the file
			// name itself holds the whole mark string and the file stays empty.
			sdPath += "/MOGO_AUDIANCE";
			File files = new File(sdPath);
			// Nothing is on storage yet: create both folders and one empty file, then store the
			// same string in preferences so the two copies match.
			if(!files.exists()) {
				files.mkdir();
				sdPath += "/" + mark;
				files = new File(sdPath);
				files.mkdir();
				//写文件
				String fileName = sdPath + "/" + mark + "Delimiter" + getCurrentHourStamp();
				File file = new File(fileName);
				try {
					// A failure here is only logged. The preference value is still written, so the
					// next call reads preferences and never reaches this code.
					file.createNewFile();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				editor.putString("mark", mark+"Delimiter"+getCurrentHourStamp());
				editor.commit();
			} else {
				sdPath += "/" + mark;
				files = new File(sdPath);
				//如果mark文件夹不存在，则重新建一个，并写cookie
				if(!files.exists()) {
					files.mkdir();
					//写文件
					String fileName = sdPath + "/" + mark + "Delimiter" + getCurrentHourStamp();
					File file = new File(fileName);
					try {
						file.createNewFile();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					editor.putString("mark", mark+"Delimiter"+getCurrentHourStamp());
					editor.commit();
				} else {
					// listFiles returns null when the path is not a readable directory. That case
					// is treated the same as an empty folder.
					File[] fileArray = files.listFiles();
					//如果标志文件夹内没有文件，则重建一个，并写文件和cookie
					if(fileArray == null || fileArray.length == 0) {
						String newCookie = mark+"Delimiter"+getCurrentHourStamp();
						editor.putString("mark", newCookie);
						editor.commit();
						writeMarkFile(mark, newCookie);
					} else {
						//如果标志文件夹内有多个文件，则清文件，之后重建，并写文件和cookie
						if(fileArray.length > 1) {
							String newCookie = mark+"Delimiter"+getCurrentHourStamp();
							editor.putString("mark", newCookie);
							editor.commit();
							writeMarkFile(mark, newCookie);
						}else {
							//如果标志文件夹内只有一个文件，则以SD卡文件为准，重写cookie
							String name = fileArray[0].getName();
							markCookies = name.split("Delimiter");
							// Parsed exactly as in checkMark: the first six digits of the stamp
							// are the day and the last two are the hour.
							int cookieDay = Integer.parseInt(markCookies[1].substring(0, markCookies[1].length()-2));
							int cookieHour = Integer.parseInt(markCookies[1].substring(markCookies[1].length()-2, markCookies[1].length()));
							
							String currDay = getCurrentHourStamp();
							int day = Integer.parseInt(currDay.substring(0, currDay.length()-2));
							int hour = Integer.parseInt(currDay.substring(currDay.length()-2, currDay.length()));
							//如果当前天数小于SDcard里的天数，则重写SDcard里的cookie
							if(day < cookieDay) {
								String newCookie = markCookies[0]+"Delimiter"+currDay;
								editor.putString("mark", newCookie);
								editor.commit();
								writeMarkFile(mark, newCookie);
							}else if(day > cookieDay){
								String newCookie = markCookies[0]+"Delimiter"+currDay;
								editor.putString("mark", newCookie);
								editor.commit();
								writeMarkFile(mark, newCookie);
								//天数改变了，特殊返回一个2
								needUpdate = 2;
							}else if(hour > cookieHour) {
								String newCookie = markCookies[0]+"Delimiter"+currDay;
								editor.putString("mark", newCookie);
								editor.commit();
								writeMarkFile(mark, newCookie);
								//小时改变了，特殊返回一个3
								needUpdate = 3;
							} else if(Integer.parseInt(markCookies[1])==Integer.parseInt(currDay)){
								
								// Same hour: the preference value is restored from the file name
								// and the file is left as it is, so both copies hold identical
								// strings.
								editor.putString("mark", name);
								editor.commit();
								needUpdate = 0;
							} else {
								// Same day with an earlier current hour: nothing is written and
								// the result is 0.
								needUpdate = 0;
							}
						}
					}
				}
			}
		}
		return needUpdate;
	}

	/**
	 * 返回当前时间标识，格式为yyMMddHH
	 */
	private static String getCurrentHourStamp() {
		// The pattern always yields eight digits, with HH from 00 to 23 in the device's default
		// time zone. The callers' length-2 split depends on that fixed width.
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHH");
		Date day = new Date();
		String currentDate = sdf.format(day);
		String time = currentDate;
		return time;
	}

	/**
	 * 计算字符串UTF-8编码的MD5值
	 * @param str
	 * @return
	 */
	public static String md5(String str) {
		// Returns null, not an empty string, when MD5 or UTF-8 is unavailable, so callers must
		// handle null.
		String result = null;
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
			md.reset();
			// Hashing the UTF-8 bytes makes the result independent of the platform default
			// charset. convertToHex and encrypt call getBytes() without a charset, so for
			// non-ASCII input they can hash different bytes.
			md.update(str.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			return result;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return result;
		}
		byte[] digest = md.digest();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < digest.length; i++) {
			// The mask turns the signed byte into 0–255: byte -1 gives 255, which is "ff". Byte 5
			// gives "5", which is padded to "05", so the output is always 32 lowercase hex
			// characters.
			if (Integer.toHexString(digest[i] & 0xff).length() == 1) {
				sb.append("0").append(Integer.toHexString(digest[i] & 0xff));
			} else {
				sb.append(Integer.toHexString(digest[i] & 0xff));
			}
		}
		result = sb.toString();
		return result;
	}

	/**
	 * Fills a new PlatformInfo for one platform code. Each ad form (banner, interstitial, video,
	 * splash) has a type number, an adapterClassName_* and a thirdJsonAdapterName_*. In most cases
	 * type 0 pairs an empty adapterClassName with a third-JSON name, type 1 does the reverse, and
	 * type 2 fills both. Type 3, used by codes 81 to 83, leaves both names empty. Any field a case
	 * does not assign keeps the value PlatformInfo's constructor gave it. Unknown codes reach
	 * default and get that untouched object, never null.
	 */
	public static PlatformInfo getPlatformInfo(int platformType){
		// Every lookup is logged through L, including codes that fall through to default.
		L.i("AdsMOGO SDK", "getPlatformInfo type:" + platformType);
		PlatformInfo info = new PlatformInfo();
		switch (platformType) {
		// Code 2000 uses the same adapter class name for banner and splash and a different one for
		// interstitial. It sets no video fields.
		case 2000:
			info.adNetworkType = 1;
			info.adapterClassName_Banner = "hugh.android.app.adsmogo.adp.interstitial.AdsmogoS2sAdapter";
			info.thirdJsonAdapterName_Banner = "";
			info.adNetworkType2 = 1;
			info.adapterClassName_Interstitial = "hugh.android.app.adsmogo.adp.interstitial.AdsmogoItlAdapter";
			info.thirdJsonAdapterName_Interstitial = "";
			// haveThreeClickedRedirect is set per case to 0 or 1. Cases that do not set it, such
			// as 12 or 20, keep the constructor value.
			info.haveThreeClickedRedirect = 1;
			info.adNetworkType_splash = 1;
			info.adapterClassName_Splash = "hugh.android.app.adsmogo.adp.interstitial.AdsmogoS2sAdapter";
			info.thirdJsonAdapterName_Splash = "";
			break;
		case 1:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.GoogleServiceAdMobAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.GoogleServiceInterstitialAdMobAdapter";
			info.haveThreeClickedRedirect = 1;
			break;
		case 6:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.MillennialAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.MillennialInterstitialAdapter";
			info.haveThreeClickedRedirect = 0;
			break;
		case 7:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.GreystripeAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.GreystripeInterstitialAdapter";
			info.haveThreeClickedRedirect = 1;
			break;
		// These five codes fall through to one shared block, which is the only block here that
		// sets all four ad forms with type 1.
		case 9:
		case 27:
		case 45:
		case 48:
		case 54:
			info.adNetworkType = 1;
			info.adapterClassName_Banner = "hugh.android.app.adsmogo.adp.interstitial.PublicCustomAdapter";
			info.thirdJsonAdapterName_Banner = "";
			info.adNetworkType2 = 1;
			info.adapterClassName_Interstitial = "hugh.android.app.adsmogo.adp.interstitial.PublicCustomInterstitialAdapter";
			info.thirdJsonAdapterName_Interstitial = "";
			info.haveThreeClickedRedirect = 1;
			info.adNetworkType3 = 1;
			info.adapterClassName_Video = "hugh.android.app.adsmogo.adp.interstitial.PublicCustomInterstitialAdapter";
			info.thirdJsonAdapterName_Video = "";
			info.haveThreeClickedRedirect_video = 1;
			info.adNetworkType_splash = 1;
			info.adapterClassName_Splash = "hugh.android.app.adsmogo.adp.interstitial.PublicCustomAdapter";
			info.thirdJsonAdapterName_Splash = "";
			break;
		case 12:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.MdotMAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "";
			break;
		case 18:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.InmobiSdkAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.InmobiInterstitialSdkAdapter";
			info.haveThreeClickedRedirect = 1;
			break;
		case 20:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.ZestAdzAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "";
			break;
		case 21:
			// Code 21 is one of the few cases with type 2 for every form, giving both an adapter
			// class name and a third-JSON name for each.
			info.adNetworkType = 2;
			info.adapterClassName_Banner = "hugh.android.app.adsmogo.adp.interstitial.AXdXCXhXiXnXaApiAdapter";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.AdChinaAdapter";
			info.adNetworkType2 = 2;
			info.adapterClassName_Interstitial = "hugh.android.app.adsmogo.adp.a2.AXdXCXhXiXnXaXInterstitalApiAdapter";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.AdChinaInterstitalAdapter";
			info.adNetworkType3 = 2;
			info.adapterClassName_Video = "hugh.android.app.adsmogo.adp.a2.AXdXCXhXiXnXaVideoApiAdapter";
			info.thirdJsonAdapterName_Video = "hugh.android.app.adsmogo.adp.sdk.AdChinaInterstitalAdapter";
			info.adNetworkType_splash = 2;
			info.adapterClassName_Splash = "hugh.android.app.adsmogo.adp.interstitial.AXdXCXhXiXnXaSplashApiAdapter";
			info.thirdJsonAdapterName_Splash = "hugh.android.app.adsmogo.adp.sdk.AdChinaSplashAdapter";
			info.haveThreeClickedRedirect = 1;
			info.haveThreeClickedRedirect_video = 1;
			break;
		case 22:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.WiyunAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "";
			break;
		case 23:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.WoobooAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.WoobooInterstitialAdapter";
			info.haveThreeClickedRedirect = 0;
			break;
		case 24:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.YoumiAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.YoumiInterstitialAdapter";
			info.haveThreeClickedRedirect = 0;
			info.adNetworkType3 = 0;
			info.adapterClassName_Video = "";
			info.thirdJsonAdapterName_Video = "hugh.android.app.adsmogo.adp.sdk.YoumiVideoAdapter";
			info.haveThreeClickedRedirect_video = 0;
			break;
		case 26:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.SmartMADAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.SmartMADInterstitialAdapter";
			info.haveThreeClickedRedirect = 1;
			break;
		case 28:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.AdTouchAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "";
			break;
		case 29:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.DomobAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.DomobInterstitialAdapter";
			info.haveThreeClickedRedirect = 1;
			info.adNetworkType_splash = 0;
			info.adapterClassName_Splash = "";
			info.thirdJsonAdapterName_Splash = "hugh.android.app.adsmogo.adp.sdk.DomobSplashAdapter";
			break;
		case 30:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.VponCNAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.VponCNInterstitialAdapter";
			info.haveThreeClickedRedirect = 1;
			break;
		case 31:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.MobiSageAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.MobiSageInterstitialAdapter";
			info.haveThreeClickedRedirect = 1;
			info.adNetworkType_splash = 0;
			info.adapterClassName_Splash = "";
			info.thirdJsonAdapterName_Splash = "hugh.android.app.adsmogo.adp.sdk.MobiSageSplashAdapter";
			break;
		case 32:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.AirAdAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "";
			break;
		case 33:
			info.adNetworkType = 2;
			info.adapterClassName_Banner = "hugh.android.app.adsmogo.adp.interstitial.AXdXwXoApiAdapter";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.AdwoAdapter";
			// Here the banner is type 2 but the interstitial and splash are type 0. Each form's
			// type is set on its own, not copied from the banner.
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.AdwoInterstitialAdapter";
			info.haveThreeClickedRedirect = 1;
			info.adNetworkType_splash = 0;
			info.adapterClassName_Splash = "";
			info.thirdJsonAdapterName_Splash = "hugh.android.app.adsmogo.adp.sdk.AdwoSplashAdapter";
			break;
		case 34:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.LSenseAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.LSenseInterstitialAdapter";
			info.haveThreeClickedRedirect = 0;
			break;
		case 35:
			info.adNetworkType = 1;
			info.adapterClassName_Banner = "hugh.android.app.adsmogo.adp.interstitial.SXmXaXaXtXoAdapter";
			info.thirdJsonAdapterName_Banner = "";
			info.adNetworkType2 = 1;
			info.adapterClassName_Interstitial = "hugh.android.app.adsmogo.adp.interstitial.SXmXaXaXtXoInterstitialAdapter";
			info.thirdJsonAdapterName_Interstitial = "";
			info.haveThreeClickedRedirect = 1;
			break;
		case 36:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.AppMediaAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "";
			break;
		case 39:
			info.adNetworkType = 1;
			info.adapterClassName_Banner = "hugh.android.app.adsmogo.adp.interstitial.AnMobAPIAdapter";
			info.thirdJsonAdapterName_Banner = "";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "";
			info.haveThreeClickedRedirect = 0;
			break;
		case 40:
			// The type numbers here do not follow the usual name pattern. The banner is type 2
			// with only a third-JSON name, and the interstitial is type 1 with both names empty.
			// Code reading these fields cannot infer which name is filled from the type alone.
			info.adNetworkType = 2;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.IZPAdAdapter";
			info.adNetworkType2 = 1;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "";
			info.haveThreeClickedRedirect = 1;
			break;
		case 44:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.BaiduJsonAdapter";
			info.adNetworkType2 = 2;
			info.adapterClassName_Interstitial = "hugh.android.app.adsmogo.adp.a2.BaiDuInterstitialApiAdapter";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.BaiduInterstitialAdapter";
			info.haveThreeClickedRedirect = 1;
			info.adNetworkType_splash = 0;
			info.adapterClassName_Splash = "";
			info.thirdJsonAdapterName_Splash = "hugh.android.app.adsmogo.adp.sdk.BaiduSplashAdapter";
			break;
		case 46:
			info.adNetworkType = 1;
			info.adapterClassName_Banner = "hugh.android.app.adsmogo.adp.a2.LXmXMXoXbAPIAdapter";
			info.thirdJsonAdapterName_Banner = "";
			info.adNetworkType2 = 1;
			info.adapterClassName_Interstitial = "hugh.android.app.adsmogo.adp.interstitial.LmMobInterstitialAdapter";
			info.thirdJsonAdapterName_Interstitial = "";
			info.haveThreeClickedRedirect = 1;
			break;
		case 47:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.ZhidianAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "";
			break;
		case 50:
			info.adNetworkType = 2;
			info.adapterClassName_Banner = "hugh.android.app.adsmogo.adp.interstitial.FXrXaXcXtXaXlAdapter";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.FractalSDKAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.FractalInterstitialSDKAdapter";
			info.haveThreeClickedRedirect = 0;
			break;
		case 53:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.MobWINAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "";
			break;
		case 55:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.AlimamaAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.AlimamaInterstitialAdapter";
			info.haveThreeClickedRedirect = 0;
			break;
		case 56:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.WeiQianAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.WeiQianInterstitialAdapter";
			info.haveThreeClickedRedirect = 1;
			break;
		case 57:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.AdAderInterstitialAdapter";
			info.haveThreeClickedRedirect = 1;
			break;
		case 59:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.AllYesAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "";
			break;
		case 60:
			info.adNetworkType = 2;
			info.adapterClassName_Banner = "hugh.android.app.adsmogo.adp.interstitial.AXdXuXuAdapter";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.AdAduuAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.AdAduuInterstitialAdapter";
			info.haveThreeClickedRedirect = 1;
			info.adNetworkType_splash = 0;
			info.adapterClassName_Splash = "";
			info.thirdJsonAdapterName_Splash = "hugh.android.app.adsmogo.adp.sdk.AdAduuSplashAdapter";
			break;
		case 62:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.UmengWWWAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "";
			break;
		case 63:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.MidiAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.MidiInterstitialAdapter";
			info.haveThreeClickedRedirect = 1;
			break;
		case 66:
			info.adNetworkType = 1;
			info.adapterClassName_Banner = "hugh.android.app.adsmogo.adp.interstitial.APIAdapter";
			info.thirdJsonAdapterName_Banner = "";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "";
			break;
		case 67:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.JuDianAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "";
			break;
		case 69:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.MomarkAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "";
			break;
		case 70:
			info.adNetworkType = 1;
			info.adapterClassName_Banner = "hugh.android.app.adsmogo.adp.a2.AXdXfXoXnXiXcAdapter";
			info.thirdJsonAdapterName_Banner = "";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "";
			break;
		case 74:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.ChartboostInterstitialAdapter";
			info.haveThreeClickedRedirect = 1;
			break;
		case 75:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.GuoMengAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.GuoMengInterstitialAdapter";
			info.haveThreeClickedRedirect = 0;
			break;
		case 77:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.YJFAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.YJFInterstitialAdapter";
			info.haveThreeClickedRedirect = 1;
			break;
		case 79:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.PunchBoxAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.PunchBoxInterstitialAdapter";
			info.haveThreeClickedRedirect = 1;
			break;
		case 80:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.PingCooAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.PingCooInterstitialAdapter";
			info.haveThreeClickedRedirect = 0;
			break;
		case 81:
			// Codes 81, 82 and 83 set identical values: type 3 for banner and interstitial, with
			// every class name empty.
			info.adNetworkType = 3;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "";
			info.adNetworkType2 = 3;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "";
			info.haveThreeClickedRedirect = 1;
			break;
		case 82:
			info.adNetworkType = 3;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "";
			info.adNetworkType2 = 3;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "";
			info.haveThreeClickedRedirect = 1;
			break;
		case 83:
			info.adNetworkType = 3;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "";
			info.adNetworkType2 = 3;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "";
			info.haveThreeClickedRedirect = 1;
			break;
		case 85:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.LomarkAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.LomarkInterstitialAdapter";
			info.haveThreeClickedRedirect = 1;
			break;
		case 88:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.MixInterstitialAdapter";
			info.haveThreeClickedRedirect = 0;
			break;
		case 89:
			info.adNetworkType = 2;
			info.adapterClassName_Banner = "hugh.android.app.adsmogo.adp.interstitial.LeadboltAdapter";
			info.thirdJsonAdapterName_Banner = "";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "";
			break;
		case 90:
			info.adNetworkType = 2;
			info.adapterClassName_Banner = "hugh.android.app.adsmogo.adp.interstitial.MobFoxBannerApiAdapter";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.MobFoxBannerAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.MobFoxInterstitialAdapter";
			info.haveThreeClickedRedirect = 1;
			break;
		case 91:
			info.adNetworkType = 2;
			info.adapterClassName_Banner = "hugh.android.app.adsmogo.adp.interstitial.MojivaAdapter";
			info.thirdJsonAdapterName_Banner = "";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "";
			break;
		case 92:
			// Code 92 sets only the video fields. Banner, interstitial and splash keep their
			// constructor values.
			info.adNetworkType3 = 0;
			info.adapterClassName_Video = "";
			info.thirdJsonAdapterName_Video = "hugh.android.app.adsmogo.adp.sdk.VungleVideoAdapter";
			info.haveThreeClickedRedirect_video = 0;
			break;
		case 95:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.HaoBaiAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "";
			info.haveThreeClickedRedirect = 0;
			break;
		case 99:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.AdarriveAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.AdarriveInterstitialAdapter";
			info.haveThreeClickedRedirect = 1;
			info.adNetworkType_splash = 0;
			info.adapterClassName_Splash = "";
			info.thirdJsonAdapterName_Splash = "hugh.android.app.adsmogo.adp.sdk.AdarriveSplashAdapter";
			break;
		case 104:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.OtomodAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.OtomodInterstitialAdapter";
			info.haveThreeClickedRedirect = 0;
			info.adNetworkType_splash = 0;
			info.adapterClassName_Splash = "";
			info.thirdJsonAdapterName_Splash = "hugh.android.app.adsmogo.adp.sdk.OtomodSplashAdapter";
			break;
		case 106:
			// Code 106 sets only the three banner fields.
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.IiSenseAdapter";
			break;
		case 107:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.GuangDianTongAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.GuangDianTongInterstitialAdapter";
			info.haveThreeClickedRedirect = 1;
			info.adNetworkType_splash = 0;
			info.adapterClassName_Splash = "";
			info.thirdJsonAdapterName_Splash = "hugh.android.app.adsmogo.adp.sdk.GuangDianTongSplashAdapter";
			break;
		case 108:
			info.adNetworkType = 2;
			info.adapterClassName_Banner = "hugh.android.app.adsmogo.adp.interstitial.AdsameApiAdapter";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.AdsameAdapter";
			info.adNetworkType2 = 1;
			info.adapterClassName_Interstitial = "hugh.android.app.adsmogo.adp.a2.AdsameInterstitialApiAdapter";
			info.thirdJsonAdapterName_Interstitial = "";
			info.haveThreeClickedRedirect = 1;
			info.adNetworkType_splash = 0;
			info.adapterClassName_Splash = "";
			info.thirdJsonAdapterName_Splash = "hugh.android.app.adsmogo.adp.sdk.AdsameSplashAdapter";
			break;
		case 110:
			info.adNetworkType = 2;
			info.adapterClassName_Banner = "hugh.android.app.adsmogo.adp.interstitial.RenrenApiAdapter";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.RenRenAdapter";
			info.adNetworkType2 = 2;
			info.adapterClassName_Interstitial = "hugh.android.app.adsmogo.adp.interstitial.RenrenInterstitialApiAdapter";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.RenRenInterstitalAdapter";
			info.haveThreeClickedRedirect = 1;
			break;
		case 114:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.AdWalkerInterstitialAdapter";
			info.haveThreeClickedRedirect = 1;
			break;
		case 115:
			info.adNetworkType = 2;
			info.adapterClassName_Banner = "hugh.android.app.adsmogo.adp.a2.BeiJingMobileApiAdapter";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.BeiJingMoblieAdAdapter";
			info.adNetworkType2 = 2;
			info.adapterClassName_Interstitial = "hugh.android.app.adsmogo.adp.interstitial.BeiJingMobileInterstitialApiAdapter";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.BeiJingMoblieAdInterstitialAdapter";
			info.haveThreeClickedRedirect = 1;
			break;
		case 135:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.YuanChuangAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.YuanChuangInterstitialAdapter";
			info.haveThreeClickedRedirect = 1;
			break;
		case 145:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.ZMediaAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.ZMediaInterstitialAdapter";
			info.haveThreeClickedRedirect = 1;
			break;
		case 165:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.AdShowAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.AdShowInterstitialAdapter";
			info.haveThreeClickedRedirect = 1;
			break;
		case 166:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.DydInterstitialAdapter";
			info.haveThreeClickedRedirect = 1;
			break;
		case 168:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "hugh.android.app.adsmogo.adp.sdk.MobgiAdapter";
			info.adNetworkType2 = 0;
			info.adapterClassName_Interstitial = "";
			info.thirdJsonAdapterName_Interstitial = "hugh.android.app.adsmogo.adp.sdk.MobgiInterstitialAdapter";
			info.haveThreeClickedRedirect = 0;
			break;
		case 169:
			info.adNetworkType = 0;
			info.adapterClassName_Banner = "";
			info.thirdJsonAdapterName_Banner = "";
			info.adNetworkType2 = 1;
			info.adapterClassName_Interstitial = "hugh.android.app.adsmogo.adp.interstitial.AppcoachSInterstitalAdapter";
			info.thirdJsonAdapterName_Interstitial = "";
			info.haveThreeClickedRedirect = 1;
			break;
		default:
			// Unlisted codes fall through here; the log line above is their only trace.
			break;
		}
		return info;
	}

	/** 下载处理 */
	public static void startDownload(int promptInstall, String url, final String title, Context context, 
										final String pkg, final String iurl, final String rurl, final String durl, final List<String> fallbackList) {
		// With no context there is nothing to resolve or start, so the call does nothing at all,
		// not even the fallback URL open.
		if(null == context) {
			return;
		}
			Intent intent = new Intent(context, UpdateService.class);
			// resolveService returns null when no component in the host app's manifest matches
			// UpdateService. In that case the URL is handed to AdapterHelper.openUrl along with
			// fallbackList instead of being downloaded.
			final ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
			if(null == info) {
				AdapterHelper.openUrl(context, fallbackList, url);
			} else {
				// The URL is checked only on the service path. The fallback branch above passes
				// url to openUrl even when it is null or empty.
				if (null == url || url.equals("")) {
					Toast.makeText(context, "\"" + title + "\"" + "下载地址存在异常", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent2 = new Intent(context, UpdateService.class);
				// UpdateService reads these extras under the keys promptInstall, mogo_title and
				// mogo_link; renaming a key here breaks the service side.
				intent2.putExtra("promptInstall", promptInstall);
				intent2.putExtra("mogo_title", title);
				intent2.putExtra("mogo_link", url);
				// The four optional values are attached together as soon as any one of them is
				// non-empty. The others then go along as null or empty strings.
				if(!TextUtils.isEmpty(durl)||!TextUtils.isEmpty(iurl)||!TextUtils.isEmpty(rurl)||!TextUtils.isEmpty(pkg)){
					intent2.putExtra("durl", durl);
					intent2.putExtra("iurl", iurl);
					intent2.putExtra("rurl", rurl);
					intent2.putExtra("pkg", pkg);
				}
				// A second Intent is built with the same target, so the one used only for
				// resolveService carries no extras.
				context.startService(intent2);
				
			}
	}
	
	/** 检查百度移动联盟SDK当前版本 */
	public static void checkBaiduSdkVersion(Activity activity) {
		try {
			// The SDK version is probed only by class presence. If this first class is missing,
			// ClassNotFoundException is caught at the bottom and nothing happens.
			final Class c = Class.forName("com.baidu.mobads.AdView");
			if(null != c) {
				try{
					// The first class exists; this second class separates the expected SDK build
					// from another one. Its absence leads to the catch below.
					Class.forName("com.baidu.mobads.AdService");
					L.d("AdsMOGO SDK","com.baidu.mobads.AdService is exist");
				} catch(Exception e){
					showWarningLog();
					if(null != activity) {
						try {
							//仅在模拟器上弹出提示框
							if(!activity.isFinishing() && isEmulator(activity)) {
								AlertDialog.Builder builder = new AlertDialog.Builder(activity);
								builder
										.setMessage(
												"您使用的百度SDK不是最佳版本。建议您使用在芒果官网下载(即芒果SDK中附带)的百度SDK，此SDK是百度与芒果技术联调测试通过后双方认证的最稳定版本，可以最大程度的保证广告的正常展示及您的APP稳定运行。")
										.setTitle("提示")

										.setPositiveButton("确认",
												new android.content.DialogInterface.OnClickListener() {
													// The positive button just dismisses. The negative
													// button cancels instead, which would also fire a
													// cancel listener, but none is set.
													public void onClick(
															DialogInterface arg0,
															int arg1) {
														arg0.dismiss();
													}
												})
										.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
													public void onClick(DialogInterface arg0, int arg1) {
														arg0.cancel();
													}
												});
								AlertDialog ad = builder.create();
								// Setting TYPE_SYSTEM_ALERT needs the system-alert-window
								// permission. Without it, show() throws and the empty catch below
								// discards the error, so the warning stays log-only.
								ad.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
								ad.show();
							}
						} catch (Exception e2) {}
					}
				}
			}
		} catch(ClassNotFoundException e) {
		}
		
	}
	
	/** 打印text日志 */
	private static void showWarningLog() {
		// These lines go through android.util.Log directly at error level rather than through L,
		// so they do not depend on how L is configured.
		Log.e("AdsMOGO SDK", "您使用的百度SDK不是最佳版本。");
		Log.e("AdsMOGO SDK", "建议您使用在芒果官网下载(即芒果SDK中附带)的百度SDK，");
		Log.e("AdsMOGO SDK", "此SDK是百度与芒果技术联调测试通过后双方认证的最稳定版本，");
		Log.e("AdsMOGO SDK", "可以最大程度的保证广告的正常展示及您的APP稳定运行。");
		Log.e("AdsMOGO SDK", "The Baidu SDK you are using is not the optimum one.");
		Log.e("AdsMOGO SDK", "An updated version from AdsMoGo website is highly recommanded.  It has passed the joint debugging and test of Baidu and AdsMOGO. A more stable version can best optimise your APP performance.");
	}

	/** 隐藏WebView的缩放控件 */
	public static void disableZoomControls(WebSettings settings, WebView mWebView) {
		 
		 boolean isDone = false;
		 //对3.0及以上机器针对问题解决方法
		 if (Build.VERSION.SDK_INT >= 11) {
			 settings.setDisplayZoomControls(false);
			 isDone = true;
		 }
		 //对3.0以下机器针对问题解决方法
		 if (!isDone) {
			 try {
				 // The field is looked up by its private name in WebView. If it is absent,
				 // NoSuchFieldException is only logged and the zoom controls stay visible.
				 Field mZoomButtonsController = WebView.class.getDeclaredField("mZoomButtonsController");
				 mZoomButtonsController.setAccessible(true);
				 // A new controller is built for this WebView with its zoom controls hidden.
				 // Putting it into the private field replaces the WebView's own controller, so the
				 // built-in zoom buttons no longer appear.
				 ZoomButtonsController zoomButtonsController = new ZoomButtonsController(mWebView);
				 zoomButtonsController.getZoomControls().setVisibility(View.GONE);
				 try {
					 mZoomButtonsController.set(mWebView, zoomButtonsController);
				 } catch (IllegalArgumentException e) {
					 e.printStackTrace();
				 } catch (IllegalAccessException e) {
					 e.printStackTrace();
				 }
			 } catch (SecurityException e) {
				 e.printStackTrace();
			 } catch (NoSuchFieldException e) {
				 e.printStackTrace();
			 }
		 }
	}
		
	/**
	 * 递归删除文件夹
	 * @param file
	 */
	private static void deleteRecursively(File file) {
		// For a directory, only its contents are deleted and the directory itself stays;
		// writeMarkFile relies on that. A plain file is deleted directly.
		if(file.isDirectory()) {
			File[] innerFiles = file.listFiles();
			// listFiles returns null when the listing fails. The contents are then left in place
			// and the caller gets no signal.
			if(innerFiles == null) {
				return;
			}
			for(File innerFile : innerFiles) {
				// The recursion runs before the delete because File.delete fails on a non-empty
				// directory. The boolean results are ignored.
				deleteRecursively(innerFile);
				innerFile.delete();
			}
		}else {
			file.delete();
		}
	}
	/**
	 * 根据时间标识重写SD卡中的标识文件
	 */
	private static void writeMarkFile(String mark, String dateStr) {
		// Uses the same <storage>/MOGO_AUDIANCE/<mark> layout as checkSdcardMark. dateStr is the
		// whole mark string, not just the stamp, so the file name matches what the checks split
		// on.
		String sdPath = GetUserInfo.getSDcardPath();
		sdPath += "/MOGO_AUDIANCE";
		File files = new File(sdPath);
		if(!files.exists()) {
			files.mkdir();
		}
		sdPath += "/" + mark;
		files = new File(sdPath);
		// A new mark folder gets a single empty file named by dateStr.
		if(!files.exists()) {
			files.mkdir();
			//写文件
			String fileName = sdPath + "/" + dateStr ;
			File file = new File(fileName);
			try {
				file.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}else {
			try {
				// An existing folder is emptied but kept, so the mkdir below returns false without
				// harm. The new file is then its only entry, which is the state checkSdcardMark's
				// single-file branch reads.
				deleteRecursively(files);
				files.mkdir();
				String fileName = sdPath + "/" + dateStr;
				File file = new File(fileName);
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 读取asset下的文件
	 * @param context
	 * @param fileStr
	 * @return
	 */
	public static InputStream openAssetStream(Context context, String fileStr) {
		
		// Returns null when the asset cannot be opened. On success the caller owns the stream and
		// must close it.
		AssetManager am = context.getResources().getAssets();
		InputStream is = null;
		
		try {
			is = am.open(fileStr);
		} catch (IOException e) {
			e.printStackTrace();
			L.e("AdsMOGO SDK", "Read assets images error" + e.getMessage());
		}
		return is;
	}
	
	/**
	 * 判断json字符串中是否有rts这个字段
	 * @param str
	 * @return
	 */
	public static boolean hasRtsField(String str) {
		
		try {
			// Only the top-level object is checked for the key. Malformed JSON, or any other parse
			// failure, returns false.
			JSONObject jSON = new JSONObject(str);
			if(jSON.has("rts")) {
				return true;
			}
		} catch (Exception e) {
		}
		
		return false;
	}
	public static String convertToHex(String value) {
		try {
			// Null or empty input returns "" without hashing.
			if(!TextUtils.isEmpty(value) ){
				// One fixed input skips hashing and returns itself twice plus two more zeros: 15 +
				// 15 + 2 = 32 characters, the same length as the digest output below.
				if(value.equals("000000000000000")){
					return (value+value+"00");
				}
			} else {
				return "";
			}
			// getBytes() uses the platform default charset, unlike md5, which uses UTF-8.
			byte[] messageDigestBytes = MessageDigest.getInstance("MD5").digest(value.getBytes());
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < messageDigestBytes.length; i++) {
				int currentHex = messageDigestBytes[i];
				// Adding 256 to a negative byte gives the same 0–255 value as md5's mask. Byte -1
				// becomes 255, which is "ff"; byte 10 becomes "a", padded to "0a".
				if (currentHex < 0)
					currentHex += 256;
				if (currentHex < 16)
					sb.append("0");
				sb.append(Integer.toHexString(currentHex));
			}

			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		
		// Reached only when MD5 is unavailable, so a failure looks the same as empty input.
		return "";
	}
	/**
	 * A 16-entry substitution alphabet indexed by nibble value. encrypt writes these characters in
	 * place of 0–f, so its output is not a standard hex digest and only matches code using this
	 * exact order; any change to the order alters every result.
	 */
	private static char[] HEX_CHARS = { '9', '0', '6', 'e', 'd', 'c', '1', 'b', '3', '8', '7', '2', 'a', '5', 'f', '4'};
	/**
	 * The MD5 digest of the default-charset bytes, rendered through HEX_CHARS as 32 characters.
	 * Returns null if MD5 is unavailable.
	 */
	public static String encrypt(String plainText){
		byte[] plainBytes = plainText.getBytes();
		//MD5摘要对象
		MessageDigest toEncrypt = null;
		//MD5算法加密后的结果
		String encryptResult = null;
		try {
			  // 获取使用MD5算法的MessageDigest类的对象 
			toEncrypt = MessageDigest.getInstance("MD5");
			//更新摘要信息
			toEncrypt.update(plainBytes);
			byte[] digest = toEncrypt.digest();

			// 每个字节用 16位进制 表示的话，使用两个字符， 所以表示成 16进制需要 32 个字符
			char chars[] = new char[32];

			// 下标表示 chars 中下一个写入的位置
			int indexHexchar = 0;
			// 每个字节拆成高4位和低4位，各映射为 HEX_CHARS 中的一个字符
			for (int i = 0; i < 16; i++) {
				// Each digest byte yields two characters. For byte 0x3A the high nibble 3 selects
				// HEX_CHARS[3] and the low nibble 10 selects HEX_CHARS[10]. For a negative byte
				// such as -1, the >>> shift works on the sign-extended int, but the & 0xf keeps
				// only the nibble, giving indices 15 and 15.
				byte nextByte = digest[i];

				// 拿到前四位的值，也就是字节高4位
				chars[indexHexchar++] = HEX_CHARS[( nextByte >>> 4 ) & 0xf];
				 // 拿到字节的低 4位的值, 并替换到 HEX_CHARS 对应的值
				chars[indexHexchar++] = HEX_CHARS[nextByte & 0xf];
			}
			// The 16 digest bytes fill all 32 slots, so the array has no unset characters.
			encryptResult = new String(chars);
		} catch (NoSuchAlgorithmException e) {
		}
		
		return encryptResult;
	}
	
	/**
	 * 获取应用的包名
	 * @param context
	 * @param apkArchivePath
	 * @return
	 */
	public static String getApkPackageName(Context context,
			final String apkArchivePath) {
		PackageManager pm = context.getPackageManager();
		// Reads package data from an APK file on disk that need not be installed. Returns null
		// when the archive cannot be parsed.
		PackageInfo packageInfo = pm.getPackageArchiveInfo(apkArchivePath,
				PackageManager.GET_ACTIVITIES);
		if (packageInfo != null) {
			return packageInfo.applicationInfo.packageName;
		} else {
			return null;
		}
	}
	
	/**
	 * 根据设备号和机型判断是否为模拟器
	 * @return
	 */
	public static boolean isEmulator(Context mContext) {
	    try {
	    	TelephonyManager mTelephonyManager =
	    			(TelephonyManager)mContext.getSystemService(
	    					Context.TELEPHONY_SERVICE);
			// Reading the device ID can throw, for example a SecurityException without phone-state
			// permission. Any such exception skips the model check and returns false.
			String deviceId = mTelephonyManager.getDeviceId();
			if ((deviceId != null) && deviceId.equals("000000000000000")) {
				return true;
	     	}
	     	// When the device ID check does not match, the device is judged by model string alone;
	     	// any other model gives false.
	     	return (Build.MODEL.equals("sdk")) || (Build.MODEL.equals("google_sdk"));
	    } catch (Exception e) {}
	    return false;
	}
	
}
