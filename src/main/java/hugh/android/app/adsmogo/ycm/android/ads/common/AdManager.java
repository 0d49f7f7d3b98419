package hugh.android.app.adsmogo.ycm.android.ads.common;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import hugh.android.app.adsmogo.ycm.android.ads.base.AdInitData;

/**
 * The sub-SDK's global settings: the server addresses (AdInitData), logging, animation, debug
 * mode, the location source and whether ads may turn the screen.
 */
public class AdManager {
	private static final String REQUEST_URL = "http://ad.ycm.example/ad.json";
	private static final String TRACK_URL = "http://ad.ycm.example/track";
	private static final String MRAID_VERSION = "2.0";
	private static final String MRAID_URL = "http://ad.ycm.example/mraid.js";

	private static AdInitData initData = new AdInitData(REQUEST_URL, TRACK_URL, null, MRAID_VERSION, MRAID_URL);
	private static boolean logMode = false;
	private static boolean animation = true;
	private static boolean debugMode = false;
	private static boolean relateScreenRotate = false;
	private static LocationManager locationManager;

	/**
	 * The server addresses, with pk set to the application's package.
	 */
	public static AdInitData getInitData(Context context) {
		if (initData.getPk() == null && context != null) {
			initData.setPk(context.getPackageName());
		}
		return initData;
	}

	public static void setLogMode(boolean isLoggable) {
		logMode = isLoggable;
	}

	public static boolean isLogMode() {
		return logMode;
	}

	/**
	 * Whether a new banner fades in over the one it replaces.
	 */
	public static void setAnimation(boolean isAnimation) {
		animation = isAnimation;
	}

	public static boolean isAnimation() {
		return animation;
	}

	/**
	 * In debug mode the server is asked for test ads.
	 */
	public static void setDebugMode(boolean isDebug) {
		debugMode = isDebug;
	}

	public static boolean isDebugMode() {
		return debugMode;
	}

	public static void setLocationManager(LocationManager manager) {
		locationManager = manager;
	}

	/**
	 * The last known position of the location source that was set, or null.
	 */
	public static Location getLocation() {
		if (locationManager == null) {
			return null;
		}
		try {
			Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null) {
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			return location;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * Lets full-screen ads turn the screen to the orientation that they were requested in.
	 */
	public static void setRelateScreenRotate(Context context, boolean relate) {
		relateScreenRotate = relate;
	}

	public static boolean isRelateScreenRotate() {
		return relateScreenRotate;
	}
}
