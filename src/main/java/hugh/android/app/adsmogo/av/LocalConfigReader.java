package hugh.android.app.adsmogo.av;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import hugh.android.app.adsmogo.adapter.AdapterHelper;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigData;
import hugh.android.app.adsmogo.model.obj.Extra;
import hugh.android.app.adsmogo.util.L;

import org.json.JSONObject;

/**
 * The configurations kept on the device between runs: each config as the server (or the offline
 * file) gave it, under appid + ad type + country code, and the extra block of the last one saved,
 * which readExtra gives back.
 */
public final class LocalConfigReader {
	private static final String PREFS = "adsmogo_config";
	private static final String KEY_EXTRA = "extra";
	private static final String KEY_BR = "br";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void saveConfigFromNet(Activity activity, String appid, String adType, String countryCode, String json) {
		SharedPreferences.Editor editor = prefs(activity).edit();
		editor.putString(appid + adType + countryCode, json);
		try {
			JSONObject config = new JSONObject(json);
			JSONObject extra = config.optJSONObject("app");
			if (extra == null) {
				extra = config.optJSONObject("extra");
			}
			if (extra != null) {
				editor.putString(KEY_EXTRA, extra.toString());
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "saveConfig json err:" + e);
		}
		editor.commit();
	}

	public static void saveBr(Activity activity, String br) {
		prefs(activity).edit().putString(KEY_BR, br).commit();
	}

	/**
	 * The stored config for the key, parsed; null when there is none.
	 */
	public static AdsmogoConfigData readConfigData(Activity activity, String appid, String adType, String countryCode) {
		String json = prefs(activity).getString(appid + adType + countryCode, "");
		return TextUtils.isEmpty(json) ? null : AdapterHelper.parseConfigData(json, countryCode);
	}

	/**
	 * The extra block of the config saved last, parsed; null when none was saved.
	 */
	public static Extra readExtra(Activity activity) {
		String json = prefs(activity).getString(KEY_EXTRA, "");
		try {
			return TextUtils.isEmpty(json) ? null : AdapterHelper.parseExtra(new JSONObject(json));
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "readExtra err:" + e);
			return null;
		}
	}
}
