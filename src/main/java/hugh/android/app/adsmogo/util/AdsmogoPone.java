/*
 * Mutable static holder for a phone number, empty until assigned.
 */
package hugh.android.app.adsmogo.util;

/**
 * 保存可能取到的手机电话号码
 */
public class AdsmogoPone {
	public static String PONE_NUM = "";
}
