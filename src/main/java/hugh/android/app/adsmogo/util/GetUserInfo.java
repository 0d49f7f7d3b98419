package hugh.android.app.adsmogo.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * The device, network and app facts that the ad requests and counts carry. A fact that can't be
 * read (no permission, no SIM, no Wi-Fi) comes back as "" (or 0), never null.
 */
public final class GetUserInfo {

	/** The id that counts identify the device by: the IMEI, else the Android id. */
	public static String getDeviceID(Context context) {
		String id = getImei(context);
		return TextUtils.isEmpty(id) ? getAndroidId(context) : id;
	}

	/** The id of the device in the LmMob ad requests: the device id. */
	public static String getLmMobUID(Context context) {
		return getDeviceID(context);
	}

	/** The Wi-Fi MAC address as "aa:bb:cc:dd:ee:ff". */
	public static String getIDByMAC(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			if (info != null && info.getMacAddress() != null) {
				return info.getMacAddress();
			}
		} catch (Exception e) {
			L.w("AdsMOGO SDK", "getIDByMAC " + e);
		}
		return "";
	}

	public static String getImei(Context context) {
		try {
			if (isPermission(context, Manifest.permission.READ_PHONE_STATE)) {
				String imei = telephony(context).getDeviceId();
				return imei == null ? "" : imei;
			}
		} catch (Exception e) {
			L.w("AdsMOGO SDK", "getImei " + e);
		}
		return "";
	}

	public static String getImsi(Context context) {
		try {
			if (isPermission(context, Manifest.permission.READ_PHONE_STATE)) {
				String imsi = telephony(context).getSubscriberId();
				return imsi == null ? "" : imsi;
			}
		} catch (Exception e) {
			L.w("AdsMOGO SDK", "getImsi " + e);
		}
		return "";
	}

	public static String getAndroidId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static String getApplicationName(Context context) {
		PackageManager pm = context.getPackageManager();
		ApplicationInfo info = context.getApplicationInfo();
		CharSequence label = info == null ? null : pm.getApplicationLabel(info);
		return label == null ? "" : label.toString();
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	/** "1" for mobile, "2" for Wi-Fi, the type name for any other network, "" with none. */
	public static String getNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null) {
			return "";
		}
		if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			return "1";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "2";
		}
		return info.getTypeName();
	}

	/** The connection as server-to-server requests name it: "wifi", "2g", "3g", "4g" or "unknown". */
	public static String getS2sNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null) {
			return "unknown";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "wifi";
		}
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
			return "2g";
		case TelephonyManager.NETWORK_TYPE_LTE:
			return "4g";
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			return "unknown";
		default:
			return "3g";
		}
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/** The last known position as "latitude longitude", from GPS else the network; "" if none. */
	public static String getLocationFromGPSOrNET(Activity activity) {
		try {
			LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
			Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null) {
				location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			if (location != null) {
				return location.getLatitude() + " " + location.getLongitude();
			}
		} catch (Exception e) {
			L.w("AdsMOGO SDK", "getLocationFromGPSOrNET " + e);
		}
		return "";
	}

	public static boolean IsCanUseSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getSDcardPath() {
		return IsCanUseSdCard() ? Environment.getExternalStorageDirectory().getAbsolutePath() : "";
	}

	public static String getLac(Context context) {
		GsmCellLocation cell = gsmCell(context);
		return cell == null ? "" : String.valueOf(cell.getLac());
	}

	public static String getCell(Context context) {
		GsmCellLocation cell = gsmCell(context);
		return cell == null ? "" : String.valueOf(cell.getCid());
	}

	/** Configuration.ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2). */
	public static int getScreenOrientation(Context context) {
		return context.getResources().getConfiguration().orientation;
	}

	public static boolean isTabletDevice(Context context) {
		int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isPermission(Context context, String permission) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/** The first IPv4 address of this device that is not the loopback one; "" if none. */
	public static String getIpAddress() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			L.w("AdsMOGO SDK", "getIpAddress " + e);
		}
		return "";
	}

	/** The mobile operator's name, "" without a SIM. */
	public static String getProvidersName(Activity activity) {
		String name = telephony(activity).getSimOperatorName();
		return name == null ? "" : name;
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static NetworkInfo activeNetwork(Context context) {
		try {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			return manager.getActiveNetworkInfo();
		} catch (Exception e) {
			return null;
		}
	}

	private static GsmCellLocation gsmCell(Context context) {
		try {
			if (isPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
				CellLocation location = telephony(context).getCellLocation();
				if (location instanceof GsmCellLocation) {
					return (GsmCellLocation) location;
				}
			}
		} catch (Exception e) {
			L.w("AdsMOGO SDK", "cell location " + e);
		}
		return null;
	}
}
