package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import hugh.android.app.adsmogo.ycm.android.ads.util.EnumUtil;

/**
 * What the device lets an ad page do: send an sms, call, add a calendar event, store a picture,
 * play video inline.
 */
public class DeviceFeatures {
	private Context context;

	public DeviceFeatures(Context context) {
		this.context = context;
	}

	public boolean isSupported(EnumUtil.FEATURES feature) {
		switch (feature) {
		case sms:
		case tel:
			return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
		case calendar:
			return granted(Manifest.permission.WRITE_CALENDAR) && granted(Manifest.permission.READ_CALENDAR);
		case storePicture:
			return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || granted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		case inlineVideo:
			return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
		default:
			return false;
		}
	}

	private boolean granted(String permission) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}
}
