/*
 * Maps a numeric platform id to the adapter class names used for native ads, and tells whether the
 * device looks like an emulator. getPlatformInfo fills a PlatformInfo with either type 1 and an
 * API adapter class or type 0 and an SDK adapter class. Ids not listed leave the object as
 * constructed. isEmulator relies on the telephony device id and the build model.
 */
package hugh.android.app.adsmogo.natives.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import hugh.android.app.adsmogo.natives.model.PlatformInfo;

public class AdsmogoUtilTool {

	public static PlatformInfo getPlatformInfo(int platformId) {
		L.i(AdsmogoUtil.ADMOGO, "getPlatformInfo type:" + platformId);  
	
		PlatformInfo info = new PlatformInfo();
		
		// 2000 is checked before the switch and gets the S2s API adapter, while 9, 45, 48 and 54
		// share the public API adapter.
		if (platformId == 2000) {
			info.nativePlatformType     = 1;
			info.nativeApiAdapterClass  = "hugh.android.app.adsmogo.natives.adapters.api.AdsmogoNativeS2sAdapter";
			// The adapter field that doesn't apply is set to an empty string, so each listed id
			// names exactly one class.
			info.nativeSdkAdapterClass  = "";
		}
		else {
			switch (platformId) {
			
				case 9:
				case 45:
				case 48:
				case 54:
					info.nativePlatformType     = 1;
					info.nativeApiAdapterClass  = "hugh.android.app.adsmogo.natives.adapters.api.AdsmogoNativePublicAdapter";
					info.nativeSdkAdapterClass  = "";
					break;
				case 18:
					info.nativePlatformType     = 0;
					info.nativeApiAdapterClass  = "";
					info.nativeSdkAdapterClass  = "hugh.android.app.adsmogo.natives.adapters.sdk.InmobiAdapter";
					break;
				case 31:
					info.nativePlatformType     = 0;
					info.nativeApiAdapterClass  = "";
					info.nativeSdkAdapterClass  = "hugh.android.app.adsmogo.natives.adapters.sdk.MobiSageAdapter";
					break;
				case 55:
					info.nativePlatformType     = 0;
					info.nativeApiAdapterClass  = "";
					info.nativeSdkAdapterClass  = "hugh.android.app.adsmogo.natives.adapters.sdk.AlimamaAdapter";
					break;
				case 107:
					info.nativePlatformType     = 0;
					info.nativeApiAdapterClass  = "";
					info.nativeSdkAdapterClass  = "hugh.android.app.adsmogo.natives.adapters.sdk.GuangDianTongAdapter";
					break;
				// Unknown ids keep PlatformInfo's default field values.
				default:
					break;
	        }	
			
		}
		
		return info;
	}

	

	public static boolean isEmulator(Context context) {
		boolean flag = false;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Any exception here, such as a missing phone-state permission or a null service,
			// falls into the catch and reports no emulator.
			String deviceId = tm.getDeviceId();
			// A device id of fifteen zeros, or a model named sdk or google_sdk, marks an emulator.
			if (deviceId != null && deviceId.equals("000000000000000"))
				flag = true;

			else if (Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk"))
				flag = true;
		}
		catch (Exception e) {
			flag = false;
		}
		return flag;
	}	

}
