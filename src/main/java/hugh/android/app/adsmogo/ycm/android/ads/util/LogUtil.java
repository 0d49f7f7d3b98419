package hugh.android.app.adsmogo.ycm.android.ads.util;

import android.util.Log;

import hugh.android.app.adsmogo.ycm.android.ads.common.AdManager;

/**
 * The sub-SDK's logger: its trace (in AdManager's log mode) and its errors go to android.util.Log
 * under one tag.
 */
public class LogUtil {
	public final static String TAG = "AdsMOGO SDK";

	public static void addLog(String msg) {
		if (AdManager.isLogMode()) {
			Log.d(TAG, String.valueOf(msg));
		}
	}

	public static void addErrorLog(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
