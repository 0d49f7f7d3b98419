/*
 * Keeps process-wide targeting data and ad-type codes in static fields, so every caller shares one
 * set of values. Setters store what they are given, except setGender, which maps null to UNKNOWN,
 * and setAge and setBirthday, which both finish in setBirthDate so getAge works from a single
 * calendar. resetData runs when the class loads and clears the profile fields; it leaves the
 * default image id and countryCode untouched.
 */
package hugh.android.app.adsmogo.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;

/**
 * AdsMogo用户注册信息接口
 * 
 * 全面注册了所有AdsMogo SDK支持的注册信息。开发者根据业务需求，对相应字段进行属性设置。 
 *<br>
 *代码示例： 下面代码段展示了如何设置用户注册信息： 
 *<br>
 * <pre>  
 *  AdsmogoTargeting.setGender(Gender.FEMALE);  
 *  AdsmogoTargeting.setAge(22); 
 *  AdsmogoTargeting.setKeywordSet(keywords); 
 *</pre>
 */
public class AdsmogoTargeting {
	/**
	 * Each is a single bit (2, 8, 32, 128, 16), so they can be OR-ed into one mask; phone banner
	 * plus splash gives 34.
	 */
	public static final int GETINFO_PHONE_BANNER_AD = 1 << 1;
	public static final int GETINFO_VIDEO_AD = 1 << 3;
	public static final int GETINFO_SPLASH_AD = 1 << 5;
	public static final int GETINFO_FULLSCREEN_AD = 1 << 7;
	public static final int GETINFO_DEFINED_AD = 1 << 4;

	/**
	 * Plain type codes, not bit flags.
	 */
	public static final int VIDEO_AD = 11;
	public static final int SPLASH_AD = 12;
	public static final int DEFIND_AD = 10;
	public static final int FULLSCREEN_AD = 6;

	public static final int PHONE_BANNER_AD = 1;
	public static final int APad_BIG_BANNER_AD = 2;
	public static final int APad_SMALL_BANNER_AD = 3;
	public static final int APad_RECTANGLE_AD = 4;
	public static final int APad_SKYSCRAPER_AD = 5;

	private static String appName;
	private static String companyName;
	private static Gender gender;
	private static GregorianCalendar birthDate;
	private static String birthday;
	private static String postalCode;
	private static String keywords;
	private static Set<String> keywordSet;
	private static String telephoneNumber;
	private static int adchinaDefaultImage;
	static {
		resetData();
	}

	public static void addKeyword(String keyword) {
		// A set passed to setKeywordSet is stored by reference, so keywords added here go into the
		// caller's own set. Duplicates are ignored.
		if(keywordSet == null) {
			keywordSet = new HashSet<String>();
		}
		keywordSet.add(keyword);
	}
	
	public static int getAdchinaDefaultImage() {
		return adchinaDefaultImage;
	}

	public static int getAge() {
		// Uses only the year difference, so someone born in December counts as a year older from
		// January. Returns −1 when no birth date is set.
		if(birthDate != null) {
			Calendar now = Calendar.getInstance();
			return now.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);
		}
		return -1;
	}
	
	public static String getAppName() {
		return appName;
	}

	public static GregorianCalendar getBirthDate() {
		return birthDate;
	}

	public static String getBirthday() {
		return birthday;
	}

	public static String getCompanyName() {
		return companyName;
	}

	/**
	 * Not cleared by resetData.
	 */
	public static String countryCode = "";

	public static Gender getGender() {
		return gender;
	}

	public static Set<String> getKeywordSet() {
		return keywordSet;
	}

	public static String getKeywords() {
		return keywords;
	}

	public static String getPostalCode() {
		return postalCode;
	}

	public static String getTelephoneNumber() {
		return telephoneNumber;
	}

	public static void resetData() {
		appName = null;
		companyName = null;
		// Only this method and setGender assign gender, and neither uses null, so getGender never
		// returns null.
		gender = Gender.UNKNOWN;
		birthDate = null;
		birthday = null;
		postalCode = null;
		keywords = null;
		keywordSet = null;
		telephoneNumber = null;
	}

	/**
	 * 设置adchina的请求过程中默认显示的图片。
	 * 
	 * @param adchinaDefaultImage
	 *            图片的id值
	 */
	public static void setAdchinaDefaultImage(int adchinaDefaultImage) {
		AdsmogoTargeting.adchinaDefaultImage = adchinaDefaultImage;
	}

	/**
	 * 设置用户的年龄
	 * 
	 * @param age
	 *            年龄
	 */
	public static void setAge(int age) {
		// Stored as January 1 of the current year minus age, so getAge returns the same age for
		// the rest of the year. Month argument 0 is January.
		Calendar now = Calendar.getInstance();
		int currentYear = now.get(Calendar.YEAR);
		int birthYear = currentYear - age;
		setBirthDate(new GregorianCalendar(birthYear, 0, 1));
	}

	/**
	 * 设置应用名称
	 * 
	 * @param appName
	 *            应用名称
	 */
	public static void setAppName(String appName) {
		AdsmogoTargeting.appName = appName;
	}

	public static void setBirthDate(GregorianCalendar birthDate) {
		AdsmogoTargeting.birthDate = birthDate;
	}

	/**
	 * 设置用户生日
	 * 
	 * @param birthday
	 *            用户生日,格式为yyyyMMdd
	 */
	public static void setBirthday(String birthday) {
		AdsmogoTargeting.birthday = birthday;
		// Needs at least eight characters: fewer throws StringIndexOutOfBoundsException and
		// non-digits throw NumberFormatException. The raw string is stored before parsing, so it
		// remains even when parsing fails.
		int year = Integer.parseInt(birthday.substring(0, 4));
		int month = Integer.parseInt(birthday.substring(4, 6));
		int date = Integer.parseInt(birthday.substring(6, 8));
		// Starts at the current moment, so only year, month and day are replaced; the time of day
		// stays as it was.
		GregorianCalendar birthDate = new GregorianCalendar();
		birthDate.set(Calendar.YEAR, year);
		// Calendar.MONTH 从0开始
		birthDate.set(Calendar.MONTH, month - 1);
		birthDate.set(Calendar.DAY_OF_MONTH, date);
		setBirthDate(birthDate);
	}

	/**
	 * 设置公司名称
	 * 
	 * @param companyName
	 *            公司名称
	 */
	public static void setCompanyName(String companyName) {
		AdsmogoTargeting.companyName = companyName;
	}

	/**
	 * 设置用户性别
	 * 
	 * @param gender
	 *            性别的枚举类型
	 */
	public static void setGender(Gender gender) {
		AdsmogoTargeting.gender = (gender == null ? Gender.UNKNOWN : gender);
	}

	public static void setKeywordSet(Set<String> keywordSet) {
		AdsmogoTargeting.keywordSet = keywordSet;
	}

	/**
	 * 设置关键字
	 * 
	 * @param keywords
	 *            用户自定义的关键字字符串
	 */
	public static void setKeywords(String keywords) {
		AdsmogoTargeting.keywords = keywords;
	}

	/**
	 * 设置邮政编码
	 * 
	 * @param postalCode
	 *            ZIP邮政编码
	 */
	public static void setPostalCode(String postalCode) {
		AdsmogoTargeting.postalCode = postalCode;
	}

	/**
	 * 设置用户电话号码
	 * 
	 * @param telephoneNumber
	 *            电话号码
	 */
	public static void setTelephoneNumber(String telephoneNumber) {
		AdsmogoTargeting.telephoneNumber = telephoneNumber;
	}

	/**
	 * 已废弃，测试模式需在网站上设置，此处只打印提示。
	 */
	@Deprecated
	public static void setTestMode(boolean testMode) {
		// Has no effect on any setting.
		L.w("AdsMOGO SDK", "Please set testMode in Website");
	}
}
