/*
 * Supplies the parts that request URLs are joined from: a scheme-and-host prefix per service, a
 * second-level domain, a top-level domain, and path templates. A URL is prefix + getSecondDomain()
 * + a third domain + a path, after which the placeholders are filled; %s templates suit
 * String.format and {n} templates use MessageFormat syntax. Test mode is fixed when the class
 * loads by looking for a marker file on external storage. It switches the second-level domain and
 * cuts the top-level choices to one entry.
 */
package hugh.android.app.adsmogo.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class AdsmogoRequestDomain {
	/**
	 * 一级域名
	 */
	public static final String firstReqDomain = "http://req.";
	public static final String firstImpDomain = "http://imp.";
	public static final String firstClkDomain = "http://clk.";
	public static final String firstCusDomain = "http://cus.";
	public static final String firstCfgDomain = "http://cfg.";
	public static final String firstBlkDomain = "http://blk.";
	public static final String firstFullUrlDomain = "http://ins.";

	/**
	 * 二级域名
	 */
	public static boolean isTestModel;
	static {
		try {
			// exists() returns false for a missing file. A SecurityException is caught and leaves
			// the default false.
			if(new File("/sdcard/Mogo/test.mogo").exists()) {
				isTestModel = true;
			}
			else {
				isTestModel = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static final String secondDomain = "adsmogo.";
	public static final String secondTestDomain = "himogo.";
	
	public static String getSecondDomain() {
		return isTestModel ? secondTestDomain : secondDomain;
	}
	
	/**
	 * 三级域名
	 */
	public static final ArrayList<String> thirdDomains = new DomainList(new String[]{"com","org","mobi","net"});
	public static String getThirdDomain() {
		// With four entries, nextInt 7 gives 7 % 4 = 3, which selects net.
		return getThirdDomains().get(Math.abs(new Random().nextInt())%getThirdDomains().size());
	}
	public static ArrayList<String> getThirdDomains() {
		// Test mode builds a new one-element list on each call, so any random index reduces to 0.
		return isTestModel ? new DomainList(new String[]{"com"}) : thirdDomains;
	}

	public static final String fourthBlankDomain = "/blank.ashx?appid=%s&nid=%s&type=%s&uuid=%s&client=2&adtype=%s&sdkver=%s&country=%s";
	public static final String fourthExrequestDomain = "/exrequest.ashx?appid=%s&nid=%s&appver=%s&country=%s&type=%s&adtype=%s&download=%s&favorite=%s";
	public static final String fourthExmetDomain = "/exmet.ashx?appid=%s&nid=%s&appver=%s&country=%s&type=%s&adtype=%s&download=%s&favorite=%s&uuid=%s";

	/**
	 * 第四级域名
	 */
	public static final String fifthFullUrl = "/%s/%s/%s/%s/%s/%s?mac=%s&imei=%s&androidid=%s%s";
	/**
	 * The {n} variants name positions, so the same values can be placed by index. As in
	 * fifthFullUrl, the last placeholder sits right after the androidid value, so whatever fills
	 * it is appended verbatim.
	 */
	public static final String js_fifthFullUrl = "/{0}/{1}/{2}/{3}/{4}/{5}?mac={6}&imei={7}&androidid={8}{9}";
	public static final String fourthFullImpUrl = "/ins/imp";
	public static final String fourthFullClkUrl = "/ins/clk";
	public static final String fourthFullReqUrl = "/ins/req";
	public static final String fourthFullChncUrl = "/ins/chnc";

	/**
	 * 第四级域名
	 */
	public static String urlConfig = "/cf/%s/%s/%s/%s";
	public static String urlStat = "/stat/331/%s/%s/%s/%s/%s?uuid=%s&imei=%s&anid=%s&mac=%s";
	public static String js_urlStat = "/stat/{0}/{1}/{2}/{3}/{4}/{5}?uuid={6}";
	/**
	 * Five path segments then ver. getTaskUrl returns it with all six still unfilled.
	 */
	public static String urlUpdate = "/avr/%s/%s/%s/%s/%s?ver=%s";
	/**
	 * Seven path placeholders. The _defind variant has six, and the _splash variants add adps and
	 * dr to the query.
	 */
	public static String urlCustom = "/ad/9/331/%s/%s/%s/%s/%s/%s/%s?uuid=%s&imei=%s&anid=%s&mac=%s";
	public static String urlCustom_defind = "/ad/9/331/%s/%s/%s/%s/%s/%s?uuid=%s&imei=%s&anid=%s&mac=%s";
	public static String urlCustom_splash = "/ad/9/331/%s/%s/%s/%s/%s/%s?uuid=%s&adps=%s&dr=%s&imei=%s&anid=%s&mac=%s";
	public static String urlExchange = "/ad/45/331/%s/%s/%s/%s/%s/%s/%s/%s/%s?uuid=%s&imei=%s&anid=%s&mac=%s";
	public static String urlExchange_splash = "/ad/45/331/%s/%s/%s/%s/%s/%s?uuid=%s&adps=%s&dr=%s&imei=%s&anid=%s&mac=%s";
	public static String urlMogo = "/ad/27/331/%s/%s/%s/%s/%s/%s/%s?uuid=%s&imei=%s&anid=%s&mac=%s";
	public static String urlPremium = "/ad/48/331/%s/%s/%s/%s/%s/%s/%s/%s/%s/%s?uuid=%s&imei=%s&anid=%s&mac=%s";
	public static String urlPremium_defind = "/ad/48/331/%s/%s/%s/%s/%s/%s/%s/%s/%s?uuid=%s&imei=%s&anid=%s&mac=%s";
	public static String urlPremium_splash = "/ad/48/331/%s/%s/%s/%s/%s/%s/%s/%s/%s?uuid=%s&adps=%s&dr=%s&imei=%s&anid=%s&mac=%s";
	public static String urlRecommend = "/ad/54/331/%s/%s/%s/%s/%s/%s/%s/%s/%s/%s?uuid=%s&imei=%s&anid=%s&mac=%s";
	public static String urlRecommend_splash = "/ad/54/331/%s/%s/%s/%s/%s/%s/%s?uuid=%s&adps=%s&dr=%s&imei=%s&anid=%s&mac=%s";
	public static String urlRecordData = "/batch.ashx";
	public static String js_urlClick = "/clk/{0}/{1}/{2}/{3}/{4}/{5}/{6}/{7}{8}uuid={9}";
	/**
	 * There is no literal '?' before uuid, so the value filling the placeholder just before it
	 * must supply the separator.
	 */
	public static String urlClick = "/clk/331/%s/%s/%s/%s/%s/%s/%s%suuid=%s&imei=%s&anid=%s&mac=%s";
	public static final String js_s2sClickUrl = "http://api2.%s%s/clk/{0}/{1}/{2}/{3}";
	/**
	 * The first two placeholders complete the host name after api2. The scheme is written into the
	 * string instead of coming from a first-level constant.
	 */
	public static final String s2sClickUrl = "http://api2.%s%s/clk/%s/%s/%s/%s?imei=%s&anid=%s&mac=%s";
	public static final String urlAudiance = "/Audiance.ashx?aid=%s&uid=%s&vr=%s&pn=%s&uv=%s&uc=%s&nt=%s&mn=%s&os=%s&dn=%s&si=%s%s&ra=%s&cn=%s&lc=%s&ll=%s&new=%s&imei=%s&anid=%s&mac=%s";
	public static String urlAction = "/act/331/%s/%s/%s/%s/%s/%s/%s?uuid=%s";
	public static String urlGetIp = "/GetIP.ashx";
	public static String urlCheckApp = "/InstalledApp.ashx?uuid=%s&pn=%s&mac=%s";
	/**
	 * An absolute address used as is, not joined with the domain parts.
	 */
	public static String urlBrowserList = "http://storage.adserver.example/sdk/browser/";
}
