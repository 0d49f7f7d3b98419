package hugh.android.app.adsmogo.informationflow.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * The information-flow servers: "http://cfg." or "http://imp.", then getDomainName(), then one of
 * getDomainSuffixes(), then a path. As in util.AdsmogoRequestDomain, the file /sdcard/Mogo/test.mogo
 * (looked for once, when the class loads) switches to the test servers, .com only.
 */
public class AdsmogoRequestDomain {

	public static final boolean isTestModel = new File("/sdcard/Mogo/test.mogo").exists();

	private static final ArrayList<String> domainList = new ArrayList<String>(Arrays.asList("com", "org", "mobi", "net"));

	/** Upload of the offline data (OfflineDataSender), on the cfg. server. */
	public static String urlSuffix = "/batch.ashx";

	/** Ad event report (AdEventSender), on the imp. server: sdk version, appId, adid, event, uuid. */
	public static String urlEvent = "/stat/%s/%s/%s/%s?uuid=%s";

	/** Activity statistics (StatsStarter), on the cfg. server. */
	public static String urlStats = "/Audiance.ashx?aid=%s&uid=%s&vr=%s&pn=%s&uv=%s&uc=%s&nt=%s&mn=%s&os=%s&dn=%s&si=%s%s&ra=%s";

	/** The second-level name, with its dot: "adsmogo." or, in test mode, "himogo.". */
	public static String getDomainName() {
		return isTestModel ? "himogo." : "adsmogo.";
	}

	public static String getDomainPrefix() {
		return getDomainName();
	}

	public static ArrayList<String> getDomainList() {
		return isTestModel ? new ArrayList<String>(Arrays.asList("com")) : domainList;
	}

	public static ArrayList<String> getDomainSuffixes() {
		return getDomainList();
	}

	/** One of the domain suffixes, picked at random on each call. */
	public static String getDomainSuffix() {
		return getDomainList().get(new Random().nextInt(getDomainList().size()));
	}
}
