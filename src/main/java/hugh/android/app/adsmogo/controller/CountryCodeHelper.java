/*
 * Chooses a lowercase two-letter country code for the device and falls back to "cn" whenever no
 * usable or supported code is found. Whether a device id can be read decides between the default
 * Locale and the telephony network country. The candidate must match a two-lowercase-letter
 * pattern and pass isSupportedCountry, which fills a static uppercase-keyed map on first use and
 * answers by key lookup.
 */
package hugh.android.app.adsmogo.controller;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Helper class used to get country codes
 * 
 * 
 */
public final class CountryCodeHelper {

	/**
	 * Static and shared by all callers, filled lazily by isSupportedCountry; only its keys matter,
	 * since every stored value is true.
	 */
	private static HashMap<String, Boolean> countryCache = new HashMap<String, Boolean>();
	
	/**
	 * Return the country code for a user
	 * 
	 * @param context Context
	 * @return Country code
	 */
	public static String getCountryCode(Context context) {
		// Candidates are lowercased before matching, so the pattern accepts exactly two letters a
		// to z: "US" becomes "us" and passes, while an empty string or a three-letter code fails.
		Pattern pattern = Pattern.compile("[a-z][a-z]");

		// Check the Network Country ISO first
		String countryCode = "";
		// The device id read below only decides which source of the country is used.
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId;
		try {
			deviceId = telephonyManager.getDeviceId();
		} catch (SecurityException e) {
			// Without READ_PHONE_STATE, and for any app from API 29, the id can't be read.
			deviceId = null;
		}
		// A null id, which includes the SecurityException case, or the all-zero id sends the
		// lookup to the Locale. This branch returns on every path and never reaches the later
		// Locale fallback.
		if ( deviceId == null || deviceId.equals( "000000000000000" ) ) {
			// Probably using emulator
			countryCode = Locale.getDefault().getCountry().toLowerCase();
			// For example, a default locale for Germany gives "de", which matches and is found as
			// "DE", so "de" is returned.
			if (pattern.matcher(countryCode).matches()) {
				if( isSupportedCountry( countryCode ) ) {
					return countryCode;
				} else {
					// A well-formed code that is not in the table, such as "aq", becomes "cn"
					// instead of being returned.
					return "cn";
				}
			}
			// Reached when the Locale has no country, as with a language-only locale whose
			// getCountry() is empty.
			return "cn";
		} else {
			// With a readable device id the network's ISO code is tried first; a network ISO of
			// "jp", for example, returns "jp".
			countryCode = telephonyManager.getNetworkCountryIso().toLowerCase();
			if (pattern.matcher(countryCode).matches()) {
				if( isSupportedCountry( countryCode ) ) {
					return countryCode;
				} else {
					// A network code that passes the pattern but is not listed also yields "cn",
					// and the Locale is not consulted.
					return "cn";
				}
			}
		}

		// If we can't find the network country ISO, retreive Country from Locale
		countryCode = Locale.getDefault().getCountry().toLowerCase();
		// Reached only when the network ISO failed the pattern, for instance an empty string when
		// no network country is available, so the default Locale gets a second chance.
		if (pattern.matcher(countryCode).matches()) {
			if( isSupportedCountry( countryCode ) ) {
				return countryCode;
			} else {
				return "cn";
			}
		}

		// Last resort when neither source gives two letters.
		return "cn";
	}
	
	/**
	 * Check if we support a country
	 * 
	 * @param cmcc Country code
	 * @return True if we support the country false otherwise
	 */
	private static boolean isSupportedCountry( String cmcc ) {
		// Rebuilds the map if the field is null; otherwise the field initializer already supplied
		// it.
		if( countryCache == null ) {
			countryCache = new HashMap<String, Boolean>();
		}
		
		// The table is filled only while it is empty, so the puts run on the first call and later
		// calls only look up.
		if( countryCache.isEmpty() ) {
			countryCache.put("AO", true);
			countryCache.put("AF", true);
			countryCache.put("AL", true);
			countryCache.put("DZ", true);
			countryCache.put("AD", true);
			countryCache.put("AI", true);
			countryCache.put("AG", true);
			countryCache.put("AR", true);
			countryCache.put("AM", true);
			countryCache.put("AU", true);
			countryCache.put("AT", true);
			countryCache.put("AZ", true);
			countryCache.put("BS", true);
			countryCache.put("BH", true);
			countryCache.put("BD", true);
			countryCache.put("BB", true);
			countryCache.put("BY", true);
			countryCache.put("BE", true);
			countryCache.put("BZ", true);
			countryCache.put("BJ", true);
			countryCache.put("BM", true);
			countryCache.put("BO", true);
			countryCache.put("BW", true);
			countryCache.put("BR", true);
			countryCache.put("BN", true);
			countryCache.put("BG", true);
			countryCache.put("BF", true);
			countryCache.put("MM", true);
			countryCache.put("BI", true);
			countryCache.put("CM", true);
			countryCache.put("CA", true);
			countryCache.put("CF", true);
			countryCache.put("TD", true);
			countryCache.put("CL", true);
			countryCache.put("CN", true);
			countryCache.put("CO", true);
			countryCache.put("CG", true);
			countryCache.put("CK", true);
			countryCache.put("CR", true);
			countryCache.put("CU", true);
			countryCache.put("CY", true);
			countryCache.put("CZ", true);
			countryCache.put("DK", true);
			countryCache.put("DJ", true);
			countryCache.put("DO", true);
			countryCache.put("EC", true);
			countryCache.put("EG", true);
			countryCache.put("SV", true);
			countryCache.put("EE", true);
			countryCache.put("ET", true);
			countryCache.put("FJ", true);
			countryCache.put("FI", true);
			countryCache.put("FR", true);
			countryCache.put("GF", true);
			countryCache.put("GA", true);
			countryCache.put("GM", true);
			countryCache.put("GE", true);
			countryCache.put("DE", true);
			countryCache.put("GH", true);
			countryCache.put("GI", true);
			countryCache.put("GR", true);
			countryCache.put("GD", true);
			countryCache.put("GU", true);
			countryCache.put("GT", true);
			countryCache.put("GN", true);
			countryCache.put("GY", true);
			countryCache.put("HT", true);
			countryCache.put("HN", true);
			countryCache.put("HK", true);
			countryCache.put("HU", true);
			countryCache.put("IS", true);
			countryCache.put("IN", true);
			countryCache.put("ID", true);
			countryCache.put("IR", true);
			countryCache.put("IQ", true);
			countryCache.put("IE", true);
			countryCache.put("IL", true);
			countryCache.put("IT", true);
			countryCache.put("JM", true);
			countryCache.put("JP", true);
			countryCache.put("JO", true);
			countryCache.put("KH", true);
			countryCache.put("KZ", true);
			countryCache.put("KE", true);
			countryCache.put("KR", true);
			countryCache.put("KW", true);
			countryCache.put("KG", true);
			countryCache.put("LA", true);
			countryCache.put("LV", true);
			countryCache.put("LB", true);
			countryCache.put("LS", true);
			countryCache.put("LR", true);
			countryCache.put("LY", true);
			countryCache.put("LI", true);
			countryCache.put("LT", true);
			countryCache.put("LU", true);
			countryCache.put("MO", true);
			countryCache.put("MG", true);
			countryCache.put("MW", true);
			countryCache.put("MY", true);
			countryCache.put("MV", true);
			countryCache.put("ML", true);
			countryCache.put("MT", true);
			countryCache.put("MU", true);
			countryCache.put("MX", true);
			countryCache.put("MD", true);
			countryCache.put("MC", true);
			countryCache.put("MN", true);
			countryCache.put("MS", true);
			countryCache.put("MA", true);
			countryCache.put("MZ", true);
			countryCache.put("NA", true);
			countryCache.put("NR", true);
			countryCache.put("NP", true);
			countryCache.put("NL", true);
			countryCache.put("NZ", true);
			countryCache.put("NI", true);
			countryCache.put("NE", true);
			countryCache.put("NG", true);
			countryCache.put("KP", true);
			countryCache.put("NO", true);
			countryCache.put("OM", true);
			countryCache.put("PK", true);
			countryCache.put("PA", true);
			countryCache.put("PG", true);
			countryCache.put("PY", true);
			countryCache.put("PE", true);
			countryCache.put("PH", true);
			countryCache.put("PL", true);
			countryCache.put("PF", true);
			countryCache.put("PT", true);
			countryCache.put("PR", true);
			countryCache.put("QA", true);
			countryCache.put("RO", true);
			countryCache.put("RU", true);
			countryCache.put("LC", true);
			countryCache.put("VC", true);
			countryCache.put("SM", true);
			countryCache.put("ST", true);
			countryCache.put("SA", true);
			countryCache.put("SN", true);
			countryCache.put("SC", true);
			countryCache.put("SL", true);
			countryCache.put("SG", true);
			countryCache.put("SK", true);
			countryCache.put("SI", true);
			countryCache.put("SB", true);
			countryCache.put("SO", true);
			countryCache.put("ZA", true);
			countryCache.put("ES", true);
			countryCache.put("LK", true);
			countryCache.put("LC", true);
			countryCache.put("VC", true);
			countryCache.put("SD", true);
			countryCache.put("SR", true);
			countryCache.put("SZ", true);
			countryCache.put("SE", true);
			countryCache.put("CH", true);
			countryCache.put("SY", true);
			countryCache.put("TW", true);
			countryCache.put("TJ", true);
			countryCache.put("TZ", true);
			countryCache.put("TH", true);
			countryCache.put("TG", true);
			countryCache.put("TO", true);
			countryCache.put("TT", true);
			countryCache.put("TN", true);
			countryCache.put("TR", true);
			countryCache.put("TM", true);
			countryCache.put("UG", true);
			countryCache.put("UA", true);
			countryCache.put("AE", true);
			countryCache.put("GB", true);
			countryCache.put("US", true);
			countryCache.put("UY", true);
			countryCache.put("UZ", true);
			countryCache.put("VE", true);
			countryCache.put("VN", true);
			countryCache.put("YE", true);
			countryCache.put("YU", true);
			countryCache.put("ZA", true);
			countryCache.put("ZW", true);
			countryCache.put("ZR", true);
			countryCache.put("ZM", true);
		}
		// Keys are stored in uppercase, so the lowercase code is uppercased first: "br" checks
		// "BR".
		return countryCache.containsKey( cmcc.toUpperCase() );
	}
}
