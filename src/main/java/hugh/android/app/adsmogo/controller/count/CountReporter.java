package hugh.android.app.adsmogo.controller.count;

import android.content.Context;
import android.text.TextUtils;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.controller.CountryCodeHelper;
import hugh.android.app.adsmogo.encryption.MD5;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.AdsmogoRequestDomain;
import hugh.android.app.adsmogo.util.AdsmogoUtilTool;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

import java.util.HashMap;
import java.util.List;

/**
 * Sends the banner's (and the interstitial's) counts to the count servers: the request (req.), the impression (imp.), the
 * blank when no network had an ad (blk.) and the click (imp. /clk), each with the third-party
 * impression and click URLs an ad brought, and the server-to-server click (api2.).
 */
public final class CountReporter {
	/** Kinds of countRIB, in AdsCount's bk. */
	public static final int REQUEST = 1;
	public static final int IMPRESSION = 2;
	public static final int BLANK = 3;

	private static String host(String prefix) {
		return prefix + AdsmogoRequestDomain.getSecondDomain() + AdsmogoRequestDomain.getThirdDomain();
	}

	/** The request, impression or blank count, as count.getBk() says. */
	public void countRIB(AdsCount count, Context context) {
		String country = CountryCodeHelper.getCountryCode(context);
		String url;
		switch (count.getBk()) {
		case REQUEST:
			url = host(AdsmogoRequestDomain.firstReqDomain) + String.format(AdsmogoRequestDomain.fourthExrequestDomain,
					count.getAid(), count.getNid(), 331, country, count.getType(), count.getAdtype(), 0, 0);
			break;
		case IMPRESSION:
			url = host(AdsmogoRequestDomain.firstImpDomain) + String.format(AdsmogoRequestDomain.fourthExmetDomain,
					count.getAid(), count.getNid(), 331, country, count.getType(), count.getAdtype(), 0, 0,
					GetUserInfo.getDeviceID(context));
			break;
		case BLANK:
			url = host(AdsmogoRequestDomain.firstBlkDomain) + String.format(AdsmogoRequestDomain.fourthBlankDomain,
					count.getAid(), count.getNid(), count.getType(), GetUserInfo.getDeviceID(context), count.getAdtype(),
					331, country);
			break;
		default:
			L.e("AdsMOGO SDK", "countRIB unknown kind:" + count.getBk());
			return;
		}
		send(url, null);
		if (count.getBk() == IMPRESSION) {
			sendAll(count.getImpList());
		}
	}

	/** The click on the ad of this ration that the host (a banner layout or an interstitial) shows. */
	public void countClick(AdsmogoConfigInterface host, Ration ration, AdsCount count) {
		Context context = host.getActivityReference().get();
		if (context == null) {
			return;
		}
		String appid = host.getAdsmogoConfigCenter().getAppid();
		String country = CountryCodeHelper.getCountryCode(context);
		String uuid = GetUserInfo.getDeviceID(context);
		String imei = GetUserInfo.getImei(context);
		String anid = GetUserInfo.getAndroidId(context);
		String mac = GetUserInfo.getIDByMAC(context).replace(":", "");
		int adType = host.getAdsmogoConfigCenter().getAdType();
		String url = host(AdsmogoRequestDomain.firstImpDomain) + String.format(AdsmogoRequestDomain.urlClick, appid,
				country, ration.nid, ration.type, adType, "0",
				TextUtils.isEmpty(count.getActionTag()) ? "0" : count.getActionTag(), "?", uuid, imei, anid, mac);
		// the click check: the lower-cased count fields, salted, as hex
		String check = (country + appid + ration.nid + ration.type + adType + uuid).toLowerCase() + "YOUR_CLICK_SALT";
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("c", AdsmogoUtilTool.convertToHex(check));
		send(url, headers);
		sendAll(count.getClickList());
		if (count.getS2sSid() != null && count.getS2sKey() != null && count.getS2sType() != null) {
			String s2s = String.format(AdsmogoRequestDomain.s2sClickUrl, AdsmogoRequestDomain.getSecondDomain(),
					AdsmogoRequestDomain.getThirdDomain(), 331, appid, count.getS2sSid(), count.getS2sType(), imei, anid, mac);
			HashMap<String, String> s2sHeaders = new HashMap<String, String>();
			s2sHeaders.put("AuthKey", "mogo_sdk");
			s2sHeaders.put("Signature", MD5.MD5Encode("331" + appid + count.getS2sType() + count.getS2sSid()
					+ count.getS2sKey() + GetUserInfo.getIDByMAC(context)));
			send(s2s, s2sHeaders);
		}
	}

	private static void sendAll(List<String> urls) {
		if (urls != null) {
			for (String url : urls) {
				send(url, null);
			}
		}
	}

	private static void send(String url, HashMap<String, String> headers) {
		try {
			int code = headers == null ? new AdsmogoNetWorkHelper().getStatusCodeByGetType(url)
					: new AdsmogoNetWorkHelper().getStatusCodeByGetType(url, headers);
			L.i("AdsMOGO SDK", "count url:" + url + " code:" + code);
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "count e:" + e.getMessage());
		}
	}
}
