/*
 * Holds process-wide values: shared-preference key names, mutable static slots for the share list,
 * the access token and the share content, and a helper that returns the current Unix time in
 * seconds.
 */
package hugh.android.app.adsmogo.ycm.android.ads.util;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Constant {
	public final static String SP_TRACK_LEFT = "sptrackleft";
	public final static String SP_SHARE_ITEM = "spshareitem";
	/**
	 * SP_NAME_ACCESSTOKEN has the same string, so both keys address one preference entry.
	 */
	public final static String SP_ACCESSTOKEN = "spnameaccesstoken";
	/**
	 * 用来保存UID
	 */
	public final static String SP_NAME_ACCESSTOKEN = "spnameaccesstoken";
	/**
	 * 保存的分享列表
	 */
	public static List<HashMap<String, Object>> snsMap = null;
	public static String ACCESS_TOKEN = ""; //保存授权后获取的uid

	// 微信、QQ分享所用的jsonContent内容
	public static HashMap<String, Object> snsCustomContent = null;
	/**
	 * 微博分享所用的jsonContent内容
	 */
	public static HashMap<String, Object> snsContent = null;
	
	
	/**
	 * Integer division drops the milliseconds, so 1700000000999 ms gives 1700000000.
	 */
	public static long GetUnixTime()
	{
		return  new Date().getTime()/1000;
	}
}
