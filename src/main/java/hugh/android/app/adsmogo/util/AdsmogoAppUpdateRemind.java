/*
 * Checks a remote server for a newer release of the host app and turns the reply into a
 * UXpXdXaXtXe record. checkUpdate and manualCheckUpdate only set manualCheck and start a new
 * thread running UpdateCheckTask with this instance. The package-visible helpers cover each step
 * of a check: getTaskUrl picks a request template on a random domain, fetchUpdateJson downloads
 * the body, parseUpdateInfo maps it into the record, and getLastUpdateTime and saveUpdateTime
 * share the mogo_update_time key in the named SharedPreferences. Every helper returns null or a
 * default on failure rather than throwing.
 */
package hugh.android.app.adsmogo.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import hugh.android.app.adsmogo.controller.listener.AdsmogoUpdateListener;
import hugh.android.app.adsmogo.model.obj.UXpXdXaXtXe;

import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class AdsmogoAppUpdateRemind {
	/**
	 * Source of the package manager and SharedPreferences; when it or prefsName is null, the
	 * stored check time reads as 0 and is never saved.
	 */
	Activity activity;
	/**
	 * Written before the worker thread starts, so Thread.start makes the new value visible to that
	 * thread.
	 */
	boolean manualCheck;
	String prefsName;
	AdsmogoUpdateListener updateListener;
	/**
	 * Built once per instance and handed this object.
	 */
	Handler handler = new AppUpdateHandler(this);
	String targetVersion;

	public AdsmogoAppUpdateRemind(Activity activity, String prefsName) {
		this.activity = activity;
		this.prefsName = prefsName;
	}

	public AdsmogoAppUpdateRemind(Activity activity, String prefsName, AdsmogoUpdateListener updateListener) {
		this(activity, prefsName);
		this.updateListener = updateListener;
	}
	
	/**
	 * 获取手机IMEI（不足15位补0）并拼接MAC地址
	 */
	static String getImei(Context paramContext) {
		// The device ID is read only with READ_PHONE_STATE; without it the buffer starts empty and
		// becomes fifteen zeros. An exception part way through returns whatever was built so far.
		TelephonyManager localTelephonyManager = (TelephonyManager) paramContext.getSystemService(Context.TELEPHONY_SERVICE);
		StringBuffer localStringBuffer = new StringBuffer();
		try {
			if (GetUserInfo.isPermission(paramContext, "android.permission.READ_PHONE_STATE"))
				localStringBuffer.append(localTelephonyManager.getDeviceId());
			// Padding only lengthens, so an ID of 15 or more characters is kept whole.
			while (localStringBuffer.length() < 15) {
				localStringBuffer.append("0");
			}
			String str = GetUserInfo.getIDByMAC(paramContext);
			// Twelve zeros keep the suffix the same length as a MAC with its colons removed.
			if (TextUtils.isEmpty(str))
				localStringBuffer.append("000000000000");
			else
				localStringBuffer.append(str.replace(":", ""));
		} catch (Exception e) {
			e.printStackTrace();
			L.w("AdsMOGO SDK", "Failed to take mac as IMEI");
		}
		String localimei = localStringBuffer.toString();
		// StringBuffer.append writes the text null for a null ID, so the buffer is null followed
		// by eleven padding zeros; this replace turns it into fifteen zeros.
		return localimei.replace("null", "0000");
	}

	/**
	 * 获取网络类型：0 无网络或其他，1 移动网络，2 WIFI
	 */
	String getNetworkType(Context context) {
		// Type 0 is ConnectivityManager.TYPE_MOBILE and type 1 is TYPE_WIFI. No active network and
		// every other type, such as Ethernet, give "0".
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (activeNetworkInfo != null) {
			int type = activeNetworkInfo.getType();
			if (type == 0) {
				return "1";
			}
			if (type == 1) {
				return "2";
			}
		}
		return "0";
	}

	/**
	 * 从服务器获取升级信息Json
	 */
	static String fetchUpdateJson(String urlString) {
		// Stays null unless the status is 200, the entity is present and the body is not the empty
		// marker. Any exception also gives null, so callers test only for null.
		String jsonString = null;

		try {
			HttpClient httpClient = new DefaultHttpClient();
			L.i("AdsMOGO SDK", "update get url:" + urlString);
			HttpGet httpGet = new HttpGet(urlString);
			HttpResponse response = httpClient.execute(httpGet);
			L.d("AdsMOGO SDK", response.getStatusLine().toString());
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				if (response.getStatusLine().getStatusCode() == 200) {
					L.v("AdsMOGO SDK", "updata StatusCode 200");
					jsonString = EntityUtils.toString(entity);
					L.i("AdsMOGO SDK", "update Json:" + jsonString);
					// Newlines are stripped first, so a marker followed by a line break still
					// counts as no update.
					if (jsonString.replace("\n", "").equals("[\"empty\"]")) {
						L.e("AdsMOGO SDK", "updata return null");
						jsonString = null;
					}
				} else {
					L.e("AdsMOGO SDK", "updata StatusCode not 200");
					jsonString = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			L.e("AdsMOGO SDK", "httpGet Exception msg is " + e.getMessage());
			jsonString = null;
		}

		return jsonString;
	}
	
	/**
	 * Keys pk, vnu, des, url, vna and dt are required. A missing key or a wrong type throws a
	 * JSONException, which the outer catch turns into a null result.
	 */
	final UXpXdXaXtXe parseUpdateInfo(String jsonString) {
		UXpXdXaXtXe appUpdateInfo = null;
		JSONObject json;
		if (jsonString == null) {
			// 为空时则打印信息并返回
			L.e("AdsMOGO SDK", "AdsmogoAppUpdateRemind jsonString is null");
		} else
			try {
				json = new JSONObject(jsonString);
				L.v("AdsMOGO SDK", "parseUpdateJsonString");
				appUpdateInfo = new UXpXdXaXtXe();
				appUpdateInfo.packageName = json.getString("pk");
				appUpdateInfo.versionCode = json.getInt("vnu");
				appUpdateInfo.description = json.getString("des");
				appUpdateInfo.download_url = json.getString("url");
				appUpdateInfo.version = json.getString("vna");
				appUpdateInfo.date = json.getString("dt");
				try {
					// ut is optional. If it fails, the field keeps its default and the record is
					// still returned.
					appUpdateInfo.ut = json.getInt("ut");
				} catch (Exception e) {
					L.e("AdsMOGO SDK", "update err>" + e);
				}
				try {
					// The name is the host app's label, not a value from the JSON. A lookup
					// failure leaves appName unset but keeps the rest of the record.
					CharSequence applicationName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).applicationInfo
							.loadLabel(activity.getPackageManager());
					appUpdateInfo.appName = applicationName.toString();
				} catch (PackageManager.NameNotFoundException e) {
					L.e("AdsMOGO SDK", "update err>" + e);
				}
			} catch (Exception ex) {
				// 报错时记录到日志并返回空
				L.e("AdsMOGO SDK", "Caught JSONException in parseUpdateJsonString()", ex);
				appUpdateInfo = null;
			}
		return appUpdateInfo;
	}

	/**
	 * 随机选取三级域名，拼接升级请求地址（参数未填充）
	 */
	String getTaskUrl() {
		// nextDouble is in [0,1), so the index runs from 0 to size−1. With four domains, 0.6 gives
		// 2.4, which truncates to 2. The returned string still holds the six %s placeholders of
		// urlUpdate for the caller to fill.
		int index = (int) (new Random().nextDouble() * AdsmogoRequestDomain.getThirdDomains().size());
		return AdsmogoRequestDomain.firstCfgDomain + AdsmogoRequestDomain.getSecondDomain()
				+ AdsmogoRequestDomain.getThirdDomains().get(index) + AdsmogoRequestDomain.urlUpdate;
	}

	/**
	 * 升级请求地址中的应用标识：包名
	 */
	String getPackageKey(Activity activity) {
		return GetUserInfo.getPackageName(activity);
	}

	/**
	 * 0 means no check time is stored.
	 */
	long getLastUpdateTime() {
		return activity != null && prefsName != null
				? activity.getSharedPreferences(prefsName, 0).getLong("mogo_update_time", 0L) : 0L;
	}

	void saveUpdateTime() {
		if (activity != null && prefsName != null) {
			// Mode 0 is MODE_PRIVATE. commit writes synchronously before returning.
			SharedPreferences.Editor editor = activity.getSharedPreferences(prefsName, 0).edit();
			editor.putLong("mogo_update_time", System.currentTimeMillis());
			editor.commit();
		}
	}
	
	/**
	 * Returns at once; each call starts its own thread.
	 */
	public void checkUpdate() {
		manualCheck = false;
		Thread thread = new Thread(new UpdateCheckTask(this));
		thread.start();
	}
	
	public void manualCheckUpdate() {
		manualCheck = true;
		Thread thread = new Thread(new UpdateCheckTask(this));
		thread.start();
	}
	
	public void setUpdateListener(AdsmogoUpdateListener updateListener) {
		this.updateListener = updateListener;
	}
}
