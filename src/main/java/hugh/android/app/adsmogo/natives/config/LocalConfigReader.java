package hugh.android.app.adsmogo.natives.config;

import android.text.TextUtils;

import hugh.android.app.adsmogo.natives.model.Extra;
import hugh.android.app.adsmogo.natives.model.Ration;
import hugh.android.app.adsmogo.natives.util.L;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the native config (ad type 208): the text that the config server sends and that the preferences keep,
 * an app block ("app" or "extra") and the rations ("rts" or "rations"), each value under its short or
 * its long key.
 */
public final class LocalConfigReader {

    /**
     * @return the config, or null when the text is empty or not such a config. The country code is
     * kept as given, empty too: it is what the requests carry.
     */
    public static AdsmogoNativeConfigData parseConfig(String json, String countryCode) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject config = new JSONObject(json);
            JSONObject app = config.has("app") ? config.getJSONObject("app") : config.getJSONObject("extra");
            JSONArray rations = config.has("rts") ? config.getJSONArray("rts") : config.getJSONArray("rations");
            AdsmogoNativeConfigData configData = new AdsmogoNativeConfigData();
            Extra extra = configData.getExtra();
            // adn: how many ads one request asks for; -1 (none given) means the server refused them
            extra.adn = app.optInt("adn", -1);
            extra.adFirst = app.optInt("adf", 0);
            extra.improveClick = app.optInt("clk", app.optInt("improve_click", 1));
            extra.locationOn = app.optInt("l", app.optInt("location_on", 1));
            extra.timestamp = app.optString("ts", app.optString("timestamp", ""));
            for (int i = 0; i < rations.length(); i++) {
                JSONObject item = rations.getJSONObject(i);
                Ration ration = new Ration();
                ration.nid = item.optString("id", item.optString("nid", ""));
                ration.type = item.optInt("ty", item.optInt("type", 0));
                // types 1000 to 1499 are served server to server; the adapter takes the 1000 off
                ration.isS2s = ration.type >= 1000 && ration.type < 1500;
                ration.name = item.optString("n", item.optString("nname", ""));
                ration.weight = item.optDouble("w", item.optDouble("weight", 0));
                ration.priority = item.optInt("p", item.optInt("priority", 0));
                ration.key = item.optString("k", item.optString("key", ""));
                // seconds in the config, milliseconds here
                ration.timeOut = 1000 * item.optInt("to", 0);
                configData.getRationList().add(ration);
            }
            Collections.sort(configData.getRationList());
            configData.setCountryCode(countryCode);
            return configData;
        } catch (JSONException e) {
            L.e("AdsMOGO SDK", "parseConfig err", e);
            return null;
        }
    }
}
