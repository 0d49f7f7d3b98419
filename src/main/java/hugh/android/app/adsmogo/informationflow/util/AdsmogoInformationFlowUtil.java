package hugh.android.app.adsmogo.informationflow.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helpers of the information-flow SDK.
 */
public final class AdsmogoInformationFlowUtil {

	/**
	 * The MD5 digest of the text in lower-case hex, 32 chars ("" for an empty text): the nid that
	 * OfflineDataSender signs its upload with.
	 */
	public static String convertToHex(String value) {
		if (TextUtils.isEmpty(value)) {
			return "";
		}
		try {
			StringBuffer sb = new StringBuffer();
			for (byte b : MessageDigest.getInstance("MD5").digest(value.getBytes())) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			L.e("AdsMOGO SDK", "convertToHex err:" + e);
			return "";
		}
	}
}
