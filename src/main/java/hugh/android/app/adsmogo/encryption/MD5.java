package hugh.android.app.adsmogo.encryption;

import hugh.android.app.adsmogo.util.AdsmogoUtilTool;

/**
 * MD5 of a string as lower-case hex.
 */
public final class MD5 {

	public static String MD5Encode(String source) {
		return AdsmogoUtilTool.md5(source);
	}
}
