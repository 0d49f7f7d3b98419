/*
 * Sends byte encryption and decryption through the single mode held in DEFAULT_ENCRYPT_TYPE. Under
 * AES, it calls AESUtil's default-key methods, which return null when the cipher throws.
 */
package hugh.android.app.adsmogo.ycm.android.ads.util;

public class EncryptUtil {

	private static EncryptType DEFAULT_ENCRYPT_TYPE = EncryptType.AES;
	
	public static byte[] encrypt(byte[] in) {
		byte[] result = null;
		switch (DEFAULT_ENCRYPT_TYPE) {
		case AZIP:
			
			break;
		case AES:
			result = AESUtil.encrypt(in);
			break;
		default:
			break;
		}
		return result;
	}
	
	public static byte[] decrypt(byte[] in) {
		byte[] result = null;
		switch (DEFAULT_ENCRYPT_TYPE) {
		case AZIP:
			
			break;
		case AES:
			result = AESUtil.decrypt(in);
			break;
		default:
			break;
		}
		return result;
	}
	
	public enum EncryptType {

		AZIP,
		AES;
		
	}
	
}
