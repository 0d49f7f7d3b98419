/*
 * Works out a lowercase country code for the device and caches it in a static field. With no
 * readable device id, or an id equal to a fixed value, the code comes from the default locale;
 * otherwise the network country ISO is tried first and the locale second. Each candidate must
 * match the compiled pattern and, once uppercased, be a key of supportedCountries, or the result
 * is empty.
 */
package hugh.android.app.adsmogo.natives.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

public final class CountryHelper {
  /**
   * Filled lazily by isSupportedCountry; only the keys are read, and repeated entries in the array
   * collapse into one key.
   */
  private static HashMap<String, Boolean> supportedCountries = new HashMap<String, Boolean>();
  /**
   * Holds the last result; an empty value makes the next call compute it again, so only a found
   * code is reused.
   */
  private static String cachedCountry = "";

  public static String getCountryCode(Context ctx) {
    if (!TextUtils.isEmpty(cachedCountry))
      return cachedCountry;

    cachedCountry = "";

    Pattern pattern = Pattern.compile("");

    // The string "phone" is the value of Context.TELEPHONY_SERVICE.
    TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService("phone");
    String deviceId;
    try {
      deviceId = telephonyManager.getDeviceId();
    } catch (SecurityException e) {
      // Without READ_PHONE_STATE, and for any app from API 29, the id can't be read.
      deviceId = null;
    }
    // Without a real device id the country is taken from the default locale.
    if (deviceId == null || deviceId.equals("000000000000000")) {
      cachedCountry = Locale.getDefault().getCountry().toLowerCase();
      if (pattern.matcher(cachedCountry).matches()) {
        if (!isSupportedCountry(cachedCountry))
          cachedCountry = "";

      } else
        cachedCountry = "";
    } else {
      cachedCountry = telephonyManager.getNetworkCountryIso().toLowerCase();
      if (pattern.matcher(cachedCountry).matches()) {
        if (!isSupportedCountry(cachedCountry))
          cachedCountry = "";
      } else {
        // A network code that fails the pattern falls back to the locale, as the path without a
        // device id does.
        cachedCountry = Locale.getDefault().getCountry().toLowerCase();
        if (pattern.matcher(cachedCountry).matches()) {
          if (!isSupportedCountry(cachedCountry))
            cachedCountry = "";
        } else
          cachedCountry = "";
      }
    }
    return cachedCountry;
  }

  /**
   * Uppercases its argument before the lookup, so "ee" and "EE" both find the "EE" key.
   */
  private static boolean isSupportedCountry(String countryCode) {
    if (supportedCountries == null)
      supportedCountries = new HashMap<String, Boolean>();

    if (supportedCountries.isEmpty()) {
      String countries[] = {"", "", "", "", "",
          "", "", "", "", "", "", "", "", "", "", "BB", "", "",
          "", "", "", "", "", "", "", "", "MM", "", "", "", "", "",
          "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
          "", "", "EE", "", "", "", "", "", "", "", "", "", "", "",
          "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
          "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
          "", "", "", "", "", "", "", "TT", "", "", "", "", "", "", "", "",
          "", "", "", "", "", "", "", "", "", ""};
      for (String country : countries) {
        supportedCountries.put(country, true);
      }
    }
    return supportedCountries.containsKey(countryCode.toUpperCase());
  }
}
