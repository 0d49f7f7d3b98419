package hugh.android.app.adsmogo.informationflow.util;

import android.util.Log;

/**
 * This package's name for the ad code's logger: the levels are those of
 * {@link hugh.android.app.adsmogo.util.L}, and info also takes a Throwable here.
 */
public class L extends hugh.android.app.adsmogo.util.L {

	public static void i(String tag, String msg, Throwable t) {
		Log.i(tag, msg, t);
	}
}
