/*
 * Loads a bundled offline ad configuration from the app's assets, picks the JSON section for the
 * current ad type and country, and turns it into config data. loadConfig resolves the activity and
 * config center and opens the asset, readStream turns it into text, and
 * parseOfflineConfigurationString stores the result in the shared configTable, the center's data
 * list and local storage. It never hands control to a next source.
 */
package hugh.android.app.adsmogo.controller.adsmogoconfigsource;

import android.app.Activity;
import android.content.res.AssetManager;
import android.text.TextUtils;

import hugh.android.app.adsmogo.adapter.AdapterHelper;
import hugh.android.app.adsmogo.av.LocalConfigReader;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.util.L;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Get local offline configuration
 * 
 */
public final class FinalConfigSource extends AdsmogoConfigSource {

	public FinalConfigSource(AdsmogoConfigInterface configInterface) {
		super(configInterface);
	}

	@Override
	public void loadConfig() {
		try {
			L.v("AdsMOGO SDK", "read Offline File");
			if (configInterface == null) {
				L.i("AdsMOGO SDK", "AdsmogoConfigSourceOfflineFile refreshConfig adsMogoConfigInterface is null");
				return;
			}
			// The activity is held only weakly and may already be gone; any missing link ends the
			// load with nothing but a log entry.
			WeakReference<Activity> weakReference = configInterface.getActivityReference();
			if (weakReference == null) {
				L.e("AdsMOGO SDK", "weakReference is null");
				return;
			}
			Activity activity = weakReference.get();
			if (activity == null) {
				L.e("AdsMOGO SDK", "activity is null");
				return;
			}
			AdsmogoConfigCenter configCenter = configInterface.getAdsmogoConfigCenter();
			if (configCenter == null) {
				L.e("AdsMOGO SDK", "configCenter is null");
				return;
			}
			String appid = configCenter.getAppid();
			int adType = configCenter.getAdType();

			AssetManager am = activity.getAssets();

			// App id abc opens abc.config; a missing asset makes open throw IOException, which is
			// caught below, so nothing is added.
			InputStream is = am.open(appid + ".config");
			String result = FinalConfigSource.readStream(is);
			this.parseOfflineConfigurationString(result, appid, adType);
		} catch (IOException e) {
			L.v("AdsMOGO SDK", "No Offline File");
		}
	}

	/**
	 * Reads through an 8 KB buffer and ends every line with a newline, so lines a and b give a,
	 * newline, b, newline. The stream is closed in every case, and a failed read or a failed close
	 * returns null.
	 */
	private static String readStream(InputStream is) {
		BufferedReader rd = new BufferedReader(new InputStreamReader(is), 8192);
		StringBuilder sb = new StringBuilder();

		String line;
		try {
			while ((line = rd.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			L.e("AdsMOGO SDK", "Caught IOException in convertStreamToString()", e);
			return null;
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				L.e("AdsMOGO SDK", "Caught IOException in convertStreamToString()", e);
				return null;
			}
		}
		return sb.toString();
	}

	private void parseOfflineConfigurationString(String rawResponse, String appid, int adType) {
		if (configInterface == null) {
			L.i("AdsMOGO SDK", "AdsmogoConfigSourceOfflineFile parseOfflineConfigurationString adsMogoConfigInterface is null");
			return;
		}
		WeakReference<Activity> weakReference = configInterface.getActivityReference();
		if (weakReference == null) {
			L.e("AdsMOGO SDK", "weakReference is null");
			return;
		}
		Activity activity = weakReference.get();
		if (activity == null) {
			L.e("AdsMOGO SDK", "activity is null");
			return;
		}
		AdsmogoConfigCenter configCenter = configInterface.getAdsmogoConfigCenter();
		if (configCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}
		try {
			JSONObject json = new JSONObject(rawResponse);
			String countryCode = configCenter.getCountryCode();
			JSONObject adsJson = null;
			// Type 128 takes the fullscreen_ sections and any other type the banner_ sections;
			// country cn in any letter case takes _cn and every other code _en, so type 128 with
			// country us gives fullscreen_en. A missing section throws JSONException and nothing
			// is stored.
			if (adType == 128) {
				if (countryCode.equalsIgnoreCase("cn"))
					adsJson = json.getJSONObject("fullscreen_cn");
				else
					adsJson = json.getJSONObject("fullscreen_en");
			} else {
				if (countryCode.equalsIgnoreCase("cn"))
					adsJson = json.getJSONObject("banner_cn");
				else
					adsJson = json.getJSONObject("banner_en");
			}
			if (!TextUtils.isEmpty(adsJson.toString())) {
				AdsmogoConfigData adsmogoConfigData = AdapterHelper.parseConfigData(adsJson.toString(), countryCode);
				if (adsmogoConfigData != null) {
					// The key joins app id, type and country, so abc, 128 and cn give abc128cn,
					// the same key the express steps read and write.
					AdsmogoConfigCenter.configTable.put(appid + adType + countryCode, adsmogoConfigData);
					configCenter.adsMogoConfigDataList.addConfigData(adsmogoConfigData);
				}
				// Saving sits outside the null check, so the section is written to local storage
				// even when parsing yields no data.
				LocalConfigReader.saveConfigFromNet(activity, appid, "" + adType, countryCode, adsJson.toString());
			}
		} catch (JSONException e) {
			L.e("AdsMOGO SDK", "Unable to parse response from JSON. This may or may not be fatal.", e);
		} catch (NullPointerException e) {
			L.e("AdsMOGO SDK", "Unable to parse response from JSON. This may or may not be fatal.", e);
		}
	}
}
