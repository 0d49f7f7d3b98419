package hugh.android.app.adsmogo.util;

import android.content.Context;

/**
 * First step of a banner or interstitial config load: reads the device information that the
 * config request carries, then hands over to the callback, which schedules the request.
 */
public final class InfoFetcher {

	public void fetch(ScheduleCallback callback, Context context) {
		if (context != null) {
			L.d("AdsMOGO SDK", "device uuid:" + GetUserInfo.getDeviceID(context) + " mac:"
					+ GetUserInfo.getIDByMAC(context) + " network:" + GetUserInfo.getNetworkType(context));
		}
		if (callback != null) {
			callback.scheduleConfigRequest();
		}
	}
}
