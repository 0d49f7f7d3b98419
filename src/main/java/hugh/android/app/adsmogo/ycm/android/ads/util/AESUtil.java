package hugh.android.app.adsmogo.ycm.android.ads.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

	public static final String TAG = "AESUtils";
	
	
	private static final String DEFAULTSEED_STRING = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER";
	
	private static final String HEX = "0123456789ABCDEF";
	
	/**
	 * Masks after the shift because a byte sign-extends; for example, (byte)0xA5 gives "A5" and
	 * not "FA5".
	 */
	private static void appendHex(StringBuffer sb, byte b) {
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }
	
	
	/**
	 * 16进制转byte
	 * @param str
	 * @return
	 */
	public static byte[] toByte(String str) {
		// Reads two hex digits per byte, so an odd final character is ignored. Non-hex text throws
		// NumberFormatException. "FF" parses to 255, and the cast gives -1.
		byte[] bt = new byte[str.length()/2];
		for(int i = 0; i < bt.length; i++) {
			String tmpStr = str.substring(i*2, i*2+2);
			int tmpInt = Integer.valueOf(tmpStr,16);
			bt[i] = (byte)tmpInt;
		}
		return bt;
	}
	
	/**
	 * Encrypt
	 * @param seed key seed string
	 * @param clear clear string
	 * @return encrypted content as hex string
	 */
	public static String encrypt(String seed, String clear) {
		// getBytes uses the platform default charset, so encryption and decryption must run with
		// the same default.
		byte[] encContent = encrypt(seed.getBytes(), clear.getBytes());
		return toHex(encContent);
	}
	
	/**
	 * Encrypt bytes
	 * @param clear
	 * @return
	 */
	public static byte[] encrypt(byte[] clear) {
		return encrypt(DEFAULTSEED_STRING.getBytes(), clear);
	}
	
	/**
	 * Encrypt bytes
	 * @param seed key seed
	 * @param clear encrypt content
	 * @return
	 */
	public static byte[] encrypt(byte[] seed, byte[] clear) {
		// Any failure, including a wrong key length, is printed and returns null.
		byte[] result = null;
		try {
			byte[] raw = getRawKey(seed);
			result = doEncrypt(raw, clear);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	// The seed bytes are used directly as the key
	private static byte[] getRawKey(byte[] seed) {
		return seed;
	}
	
	private static byte[] doEncrypt(byte[] raw, byte[] clear) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// The key must be 16, 24 or 32 bytes long, or init throws InvalidKeyException.
		SecretKeySpec skeySpec = new SecretKeySpec(raw,"AES");
		// ECB with no IV, so the same key and input always give the same output. The provider must
		// offer this transformation name.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] encrypted  = cipher.doFinal(clear);
		return encrypted;
	}
	
	/**
	 * Decrypt
	 * @param seed key seed string
	 * @param hex encrypted content as hex string
	 * @return clear string
	 */
	public static String decrypt(String seed,String hex) {
		String clear = null;
		try {
			byte[] raw = toByte(hex);
			byte[] origin = decrypt(seed.getBytes(), raw);
			// A failed byte decrypt returns null, and the String constructor then throws. That
			// exception is caught, so the method returns null.
			clear = new String(origin);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return clear;
	}
	
	/**
	 * Decrypt bytes
	 * @param encrypted
	 * @return
	 */
	public static byte[] decrypt(byte[] encrypted) {
		return decrypt(DEFAULTSEED_STRING.getBytes(), encrypted);
	}
	
	/**
	 * Decypt bytes
	 * @param seed key seed
	 * @param encrypted encrypt content
	 * @return
	 */
	public static byte[] decrypt(byte[] seed, byte[] encrypted) {
		byte[] result = null;
		try {
			byte[] raw = getRawKey(seed);
			result = doDecrypt(raw, encrypted);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	private static byte[] doDecrypt(byte[] raw, byte[] encrypted) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] decrypted = cipher.doFinal(encrypted);
		return decrypted;
	}
	
	
	public static String fromHex(String hex) {
		return new String(toByte(hex));
	}
	
	public static String toHex(String txt) {
		return toHex(txt.getBytes());
	}
	
	public static String toHex(byte[] buf) {
		// A null buffer, such as a failed encrypt, becomes an empty string.
		if (buf == null) {
			return "";
		} else {
			StringBuffer result = new StringBuffer(2 * buf.length);
			for (int i = 0; i < buf.length; i++) {
				appendHex(result, buf[i]);
			}
			return result.toString();
		}
	}
}
