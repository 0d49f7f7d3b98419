package hugh.android.app.adsmogo.util;

import android.util.Log;

/**
 * The ad code's logger. Every level writes through android.util.Log under the caller's tag;
 * d_developer is the developer's trace and only writes when the tag is set loggable at DEBUG
 * (adb shell setprop log.tag.&lt;tag&gt; DEBUG).
 */
public class L {

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void d_developer(String tag, String msg) {
		if (Log.isLoggable(tag, Log.DEBUG)) {
			Log.d(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void w(String tag, String msg, Throwable t) {
		Log.w(tag, msg, t);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable t) {
		Log.e(tag, msg, t);
	}
}
