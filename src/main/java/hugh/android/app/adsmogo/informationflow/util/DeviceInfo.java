/*
 * Gathers device and app facts as short strings: CPU core count and BogoMIPS, total memory, a
 * padded phone-ID and MAC identifier, network type codes, SIM operator, screen size, package name
 * and version. CPU and memory values come from reading /proc files through runCommand, which runs
 * cat in a child process and returns its text output. The CPU, memory, package, version and screen
 * getters store their first result in static fields, so later calls return that value for the life
 * of the process. getCpuInfo, getMemInfo and runCommand are static synchronized, so they share one
 * class lock.
 */
package hugh.android.app.adsmogo.informationflow.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

public final class DeviceInfo {

	/**
	 * -1 marks "not read yet"; getVersionCode replaces it on its first call.
	 */
	private static int versionCode = -1;
    
	/**
	 * Reads the child's output in 1024-byte chunks and appends each as a String. Any exception is
	 * printed, and the text read so far is returned, which may be "", so callers must cope with
	 * empty or partial output.
	 */
	private static synchronized String runCommand(String[] command, String workdirectory) throws IOException {
		String result = "";
		try {
			ProcessBuilder builder = new ProcessBuilder(command);
			if (workdirectory != null){
				builder.directory(new File(workdirectory));
			}
			// Merging stderr into stdout means an error message from cat reaches the caller as
			// ordinary text to be parsed.
			builder.redirectErrorStream(true);
			InputStream in = builder.start().getInputStream();
			byte[] re = new byte[1024];
			int n;
			while((n = in.read(re)) != -1){
				result = result + new String(re, 0, n);
			}
			if (in != null) {
				in.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
    
	/**
	 * Lazily filled caches; null means the matching getter has not produced a value yet.
	 */
	private static String cpuInfo = null;
	private static String memInfo = null;
	private static String packageName = null;
	private static String screenSize = null;
	private static String versionName = null;
    
	/**
	 * Returns a query-string fragment. Each line is split on tab, colon, space, and the last
	 * "processor" line holds the highest zero-based core index. For example, lines "processor\t:
	 * 0" through "processor\t: 3" plus "BogoMIPS\t: 38.40" give "&cc=4&cm=38.40".
	 */
	public static synchronized String getCpuInfo() {
		String[] args = {"/system/bin/cat", "/proc/cpuinfo"};		
		String result = "";
		if (cpuInfo == null){
			 try {
				result = runCommand(args, "/system/bin/");
				String[] cpuinfos = result.split("\n");
				String cores = "0";
				String bogoMIPS = "";
				for (int i = 0; i < cpuinfos.length; i++){
					String[] teminfos = cpuinfos[i].split("\t: ");

					// If no line matches, cores stays "0" and bogoMIPS stays empty, giving
					// "&cc=1&cm=".
					if (teminfos[0].equals("processor"))
						cores = teminfos[1];
					if (teminfos[0].equals("BogoMIPS"))
						bogoMIPS = teminfos[1];
				}


				int coresint = Integer.parseInt(cores);
				coresint++;//cores begin from 0

				cpuInfo = "&cc=" + coresint + "&cm=" + bogoMIPS;
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return cpuInfo;
	}

	/**
	 * Builds the identifier as device ID padded with '0' to at least 15 chars, ':', the MAC
	 * without colons (or twelve zeros), ':', then zeros up to 32 chars. With no permitted ID and
	 * MAC "aa:bb:cc:dd:ee:ff", the result is 15 zeros + ":aabbccddeeff:" (29 chars) + "000".
	 * Longer IDs are not cut, and an exception returns whatever was built so far.
	 */
	public static String getImei(Context context)
	{ 

		TelephonyManager telephonymanager=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		StringBuffer result = new StringBuffer();
		try
		{
			// The permission is checked first so getDeviceId is only called when READ_PHONE_STATE
			// is granted.
			boolean phoneStateAllowed = (context.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE", context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
			if (phoneStateAllowed)
			{
				String subId = telephonymanager.getDeviceId();
				if (null != subId)
				{
					result.append(subId);
				}
			}
			while (result.length() < 15)
			{
				result.append("0");
			}
			result.append(":");
			String macaddress = getMacAddress2(context);
			if (!TextUtils.isEmpty(macaddress))
				result.append(macaddress.replace(":", ""));
			else
				result.append("000000000000");
			result.append(":");
			while (result.length() < 32)
			{
				result.append("0");
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			L.w("AdsMOGO SDK", "Failed to take mac as IMEI");
		}
		// Any literal "null" text in the built string becomes "0000".
		return result.toString().replace("null", "0000");
	}

	/**
	 * Returns the Wi-Fi MAC from the current connection info. Returns "" when the lookup throws or
	 * yields null or empty, so the result is never null.
	 */
	public static String getMacAddress2(Context paramContext) {
		String macAddress;
		try {
			macAddress = ((WifiManager) paramContext.getSystemService("wifi")).getConnectionInfo()
					.getMacAddress();
		} catch (Exception ex) {
			L.i("AdsMOGO SDK", "Could not read MAC, forget to include ACCESS_WIFI_STATE permission?", ex);
			macAddress = null;
		}
		if (TextUtils.isEmpty(macAddress)) {
			L.d("AdsMOGO SDK", "MAC is null");
			macAddress = "";
		}
		return macAddress;
	}

	/**
	 * Maps the active network to "1" for mobile, "2" for Wi-Fi and "0" when there is none. Any
	 * other type name is returned unchanged.
	 */
	public static String getNetworkType(Context context){
		ConnectivityManager mgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = mgr.getActiveNetworkInfo();
		if (info != null) {
			String typeName = info.getTypeName();
			if (typeName.equalsIgnoreCase("mobile"))
				return "1";
			else if (typeName.equalsIgnoreCase("wifi"))
				return "2";
			return typeName;
		}
		return "0";
	}
	
	/**
	 * Same as getNetworkType, but with the mobile and Wi-Fi codes swapped: mobile gives "2" and
	 * Wi-Fi gives "1".
	 */
	public static String getNetworkTypeInverted(Context context){
		ConnectivityManager mgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = mgr.getActiveNetworkInfo();
		if (info != null) {
			String typeName = info.getTypeName();
			if (typeName.equalsIgnoreCase("mobile"))
				return "2";
			else if (typeName.equalsIgnoreCase("wifi"))
				return "1";
			return typeName;
		}
		return "0";
	}
	/**
	 * Invokes getSimOperator by reflection on the runtime TelephonyManager class. Every failure is
	 * swallowed, and a null or empty result becomes "00000".
	 */
	public static String getSimOperator(Context context) {
		String iNumeric = "";
		TelephonyManager telManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		Class<?> c = telManager.getClass();
		Method m;
		try {
			m = c.getDeclaredMethod("getSimOperator");
			iNumeric = (String) m.invoke(telManager);
		} catch (Exception e) {
		}
		if (iNumeric == null || iNumeric.equals("")) {
			iNumeric = "00000";
		}
		return iNumeric;
	}

	/**
	 * Keeps the first /proc/meminfo line's value with tabs and spaces removed, lowercased. For
	 * example, "MemTotal:   1024 kB" becomes "1024kb". If the read fails (runCommand then gives no
	 * "key: value" line), memInfo stays null and the next call retries.
	 */
	public static synchronized String getMemInfo(Context context) { 
		if (memInfo == null){
			// get memory state of current device
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(mi);
			try {
				String[] args = {"/system/bin/cat", "/proc/meminfo"};
				String result = runCommand(args, "/system/bin/");
				String[] meminfos = result.split("\n");
				String[] teminfos = meminfos[0].split(":");
				String total = teminfos[1].replace("\t", "").replace(" ", "").toLowerCase();

				memInfo = total;
			} catch (Exception e) {
				L.i("fetch_process_info", "ex=" + e.toString());
			}
		}
		return memInfo; 
	}

	/**
	 * The first context's package name is cached, so later calls ignore their argument.
	 */
	public static String getPackageName(Context context){
		if (packageName == null) 
			packageName = context.getPackageName();
		
		return packageName;
	}

	/**
	 * Spaces become "%20" so the name can sit in a URL. A null versionName or an unknown package
	 * gives "1.0", and the result is cached either way.
	 */
	public static String getVersionName(Context context) {
		try {
			if (versionName == null){
				String name = context.getPackageManager().getPackageInfo(DeviceInfo.getPackageName(context), 0).versionName;
				versionName = name != null ? name.replace(" ", "%20") : "1.0";
			}
			return versionName;
		} catch (PackageManager.NameNotFoundException e) {
			versionName = "1.0";
		}
		return versionName;
	}
	
	/**
	 * A failed lookup caches 1, so it is not retried.
	 */
	public static int getVersionCode(Context context) {
		try {
			if (versionCode == -1)
				versionCode = context.getPackageManager().getPackageInfo(DeviceInfo.getPackageName(context), 0).versionCode;	
		} catch (PackageManager.NameNotFoundException e) {
			versionCode = 1;
		}
		return versionCode;
	}
	
	/**
	 * The shorter side always comes first, so the string does not depend on orientation. For
	 * example, a 1920x1080 landscape display gives "1080*1920". The value from the first call is
	 * kept even after rotation.
	 */
	public static String getScreenSize(Context context){
		if (screenSize == null){
			int width, height;
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			width = wm.getDefaultDisplay().getWidth();
			height = wm.getDefaultDisplay().getHeight();
			// portrait
			if(width<height){
				screenSize = width+"*"+height;
			}else{
				//landscape
				screenSize = height+"*"+width;
			}
		}
			
		return screenSize;
	}
	
	
}
