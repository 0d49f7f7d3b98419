/*
 * Computes the SHA-1 digest of a string's default-charset bytes and returns it as 40 lowercase hex
 * characters. If any exception occurs, it returns null.
 */
package hugh.android.app.adsmogo.encryption;

import java.security.MessageDigest;

public class SHA1 {

	public static String SHA(String strs) {
		String returnValue = null;
		try {
			MessageDigest md = MessageDigest.getInstance("sha-1");
			// 输入的字符串转换成字节数组
			byte[] inputByteArray = strs.getBytes();
			// inputByteArray是输入字符串转换得到的字节数组
			md.update(inputByteArray);
			// 转换并返回结果，也是字节数组，包含20个元素
			byte[] resultByteArray = md.digest();
			// 字节数组转换成十六进制字符串返回
			StringBuffer sb = new StringBuffer("");
			for (int i = 0; i < resultByteArray.length; i++) {
				int n = resultByteArray[i] & 0xff;
				String a = Integer.toHexString(n);
				// Pads single-digit values with a leading zero so each byte gives exactly two
				// characters, for example 0x0a gives "0a".
				if (1 == a.length()) {
					sb.append("0");
				}
				sb.append(a);
			}
			returnValue = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

}
