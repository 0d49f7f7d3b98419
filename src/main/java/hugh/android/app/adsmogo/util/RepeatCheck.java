package hugh.android.app.adsmogo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Stored "pks" is bar-delimited with leading and trailing bars, e.g. "|a|b|", so contains("|" + pk
 * + "|") matches whole names only.
 */
public class RepeatCheck {
	/**
	 * 获取安装的APP信息
	 */
	public static void getInstalledApps(Context context) {
		SharedPreferences sPreferences = context.getSharedPreferences(
				"Q8tFVImbNuvsmBwWwdqsPE6jsRQsSPkQ", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sPreferences.edit();
		String strpks = sPreferences.getString("pks", "");
		String[] pks = strpks.split("[|]");

		List<String> installedlist = new ArrayList<String>();
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < pks.length; i++) {
			// Splitting "|a|b|" gives a leading empty element, and an empty preference gives [""];
			// both are skipped.
			if (!"".equals(pks[i])) {
				if (isAppInstalled(context, pks[i])) {
					installedlist.add(pks[i]);
				} else {
					if (result.length() == 0)
						result.append("|");
					result.append(pks[i]).append("|");
				}
			}
		}
		editor.putString("pks", result.toString());
		editor.commit();
		if (installedlist.size() <= 0) {
			L.i("AdsMOGO SDK", "no app info to check");
			return;
		}
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < installedlist.size(); i++) {
			String tempStr = installedlist.get(i);
			if (TextUtils.isEmpty(tempStr))
				continue;
			buffer.append(i == 0 ? tempStr : "," + tempStr);
		}
		if (TextUtils.isEmpty(buffer.toString()))
			return;
		L.d("AdsMOGO SDK", "getInstalledApps start");
		Random rand = new Random();
		String url = "http://" + "cfg."
				+ AdsmogoRequestDomain.getSecondDomain()
				+ AdsmogoRequestDomain.getThirdDomains().get(
						Math.abs(rand.nextInt())
								% AdsmogoRequestDomain.getThirdDomains().size())
				+ AdsmogoRequestDomain.urlCheckApp;
		String deviceID = GetUserInfo.getDeviceID(context);
		// Placeholders are filled in order: device ID, comma-separated package list, MAC. The
		// whole URL is then lowercased.
		url = String.format(url, deviceID, buffer.toString(),
				GetUserInfo.getIDByMAC(context)).toLowerCase();
		String key = deviceID + buffer.toString();
		// The value sent as mogostat is the hex of the lowercased device ID plus list, followed by
		// the constant.
		key = key.toLowerCase() + "Q8tFVImbNuvsmBwWwdqsPE6jsRQsSPkQ";
		AdsmogoNetWorkHelper h = new AdsmogoNetWorkHelper();

		HashMap<String, String> mps = new HashMap<String, String>();
		mps.put("mogostat", AdsmogoUtilTool.convertToHex(key));
		int code = h.getStatusCodeByGetType(url, mps);
		L.d("AdsMOGO SDK",
				"getInstalledApps finish code-->" + code);

	}

	/**
	 * 判断APP是否安装
	 * 
	 * @param pk
	 */
	public static boolean isAppInstalled(Context context, String pk) {
		boolean b = false;
		try {
			// getApplicationInfo throws when the package is unknown; any exception counts as not
			// installed.
			context.getPackageManager().getApplicationInfo(pk,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			b = true;
		} catch (Exception e) {
		}
		return b;
	}

	/**
	 * 判断APP是否已安装,如果安装过再安装即为二次安装
	 * 
	 * @param pk
	 * @return true 已安装，false 未安装
	 */
	public static boolean isAppRepeated(Context context, String pk) {
		// Records pk once in "pks", then returns whether it is installed now. E.g. "" becomes
		// "|pk|".
		SharedPreferences sPreferences = context.getSharedPreferences(
				"Q8tFVImbNuvsmBwWwdqsPE6jsRQsSPkQ", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sPreferences.edit();
		String pks = sPreferences.getString("pks", "");
		if (!pks.contains("|" + pk + "|")) {
			if (pks.length() <= 0) {
				pks += "|";
			}
			pks += pk + "|";
		}
		editor.putString("pks", pks);
		editor.commit();
		return isAppInstalled(context, pk);
	}
}
