package hugh.android.app.adsmogo.natives.statistics;

import android.content.Context;

import hugh.android.app.adsmogo.natives.util.AdsmogoRequestDomain;
import hugh.android.app.adsmogo.natives.util.CountryHelper;
import hugh.android.app.adsmogo.natives.util.GetUserInfo;
import hugh.android.app.adsmogo.natives.util.L;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计发送器，支持请求确认,展示，点击
 * 
 */
public final class AdsCountSender extends AdsCountListener {

	/**
	 * Null until the first request callback. Both request callbacks fill it, and buildPostData
	 * empties it.
	 */
	private List<AdsCount> pendingCounts; // 待统计的广告数据列表
	private Context context;

	public AdsCountSender( Context context) {
		super();
		this.context = context;
	}

	/**
	 * Writes every pending count as nid, type, adn, adr and optional ads, then clears the list, so
	 * each entry is posted at most once. A JSONException leaves that object partly filled, but it
	 * is still added.
	 */
	private byte[] buildPostData() throws UnsupportedEncodingException {

		JSONArray array = new JSONArray();

		for (AdsCount adsCount : pendingCounts) {
			JSONObject obj = new JSONObject();
			try {
				obj.put("nid", adsCount.getNid());
				obj.put("type", adsCount.getType());
				obj.put("adn", adsCount.getAdn());
				obj.put("adr", adsCount.getAdr());
				
				if (adsCount.getAds() != null && !adsCount.getAds().isEmpty()) {
					obj.put("ads", new JSONArray(adsCount.getAds()));
				}
				

			} catch (JSONException e) {
				e.printStackTrace();
			}
			array.put(obj);
		}
		
		pendingCounts.clear();
		L.d("AdsMOGO SDK", "请求统计post数据"+array.toString());
		return array.toString().getBytes("utf-8");
	}

	/**
	 * 请求完成发送统计
	 */
	public final void sendRequestCompleteCount() {
		try {
			if ((pendingCounts == null || pendingCounts.size() == 0) == false) {

				// The first pending entry supplies appid, adsize and thirdDomain for the whole
				// batch. The other entries only contribute their JSON.
				AdsCount adsCount = pendingCounts.get(0);
				String urlPrefix = AdsmogoRequestDomain.getHostPrefix();
				// Random index into the domain list. An empty list throws here, and the outer
				// catch logs it.
				String domain = AdsmogoRequestDomain.getDomains().get(Math.abs(new Random().nextInt()) % AdsmogoRequestDomain.getDomains().size());
				if (adsCount.getThirdDomain() != null) {
					domain = adsCount.getThirdDomain();
				}

				String countryCode = CountryHelper.getCountryCode(context);
				String pathFormat = AdsmogoRequestDomain.requestPathFormat;
				String appId = adsCount.getAppid();
				String adsize = adsCount.getAdsize();
				String deviceId = GetUserInfo.getDeviceID(context);
				String mac = GetUserInfo.getIDByMAC(context).replace(":", "");
				String imei = GetUserInfo.getImei(context);
				String androidId = GetUserInfo.getAndroidId(context);
				String ck = "";

				// Arguments must follow the placeholder order of requestPathFormat. The whole URL,
				// ids included, is lowercased afterwards.
				String url = String.format("http://imp." + urlPrefix + domain + pathFormat, appId, countryCode, adsize, deviceId, mac, imei, androidId, ck);
				url = url.toLowerCase();

				// Built on this thread before the request thread starts, so the list is already
				// cleared when the post goes out.
				byte[] postData = buildPostData();
				RequestCountThread request = new RequestCountThread(url, postData);
				request.start();

			} else {
				L.d("AdsMOGO SDK", "发送请求统计失败,平台数据列表为空!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			L.e("AdsMOGO SDK", "sendRequestCompleteCount e:" + e.getMessage());
		}
	}

	@Override
	public final void onRequestSucceeded(AdsCount adsCount) {
		if (adsCount != null) {
			try {
				L.d("AdsMOGO SDK", " 单一平台请求成功!" + adsCount.getName() + adsCount.getType());
				if (pendingCounts == null) {
					pendingCounts = new ArrayList<AdsCount>();
				}
				pendingCounts.add(adsCount);
			} catch (Exception e) {
				L.e("AdsMOGO SDK", e.getMessage());
			}
		}
	}

	@Override
	public final void onRequestFailed(AdsCount adsCount) {
		if (adsCount != null) {
			try {
				L.d("AdsMOGO SDK", " 单一平台请求失败!" + adsCount.getName() + adsCount.getType());
				if (pendingCounts == null) {
					pendingCounts = new ArrayList<AdsCount>();
				}
				pendingCounts.add(adsCount);
			} catch (Exception e) {
				L.e("AdsMOGO SDK", e.getMessage());
			}
		}
	}

	/**
	 * Builds the imp. URL from impressionPathFormat and hands it to ShowCountThread, which then
	 * also requests the impList URLs.
	 */
	@Override
	public final void onShow(AdsCount adsCount) {
		if (adsCount == null)
			return;

		try {
			String urlPrefix = AdsmogoRequestDomain.getHostPrefix();
			String domain = AdsmogoRequestDomain.getDomains().get(Math.abs(new Random().nextInt()) % AdsmogoRequestDomain.getDomains().size());
			if (adsCount.getThirdDomain() != null) {
				domain = adsCount.getThirdDomain();
			}

			String nid = adsCount.getNid();
			String countryCode = CountryHelper.getCountryCode(context);
			String pathFormat = AdsmogoRequestDomain.impressionPathFormat;
			String appId = adsCount.getAppid();
			int nwid = adsCount.getNwid();
			int nt = adsCount.getType();
			String adsize = adsCount.getAdsize();
			String deviceId = GetUserInfo.getDeviceID(context);
			String mac = GetUserInfo.getIDByMAC(context).replace(":", "");
			String imei = GetUserInfo.getImei(context);
			String androidId = GetUserInfo.getAndroidId(context);
			String rt = "";
			String adid = adsCount.getAdid();

			// Twelve arguments in the order impressionPathFormat expects; rt is always empty.
			String url = String.format("http://imp." + urlPrefix + domain + pathFormat, appId, countryCode, nid, nt, nwid, adsize, deviceId, adid, mac, imei, androidId, rt);
			url = url.toLowerCase();

			ShowCountThread request = new ShowCountThread(this, url, adsCount);
			request.start();
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "sendShowSuccessCount e:" + e.getMessage());
		}
	}

	/**
	 * Same as onShow, but uses the clk. host and clickPathFormat; ClickCountThread requests
	 * clickList afterwards.
	 */
	@Override
	public final void onClick(AdsCount adsCount) {
		if (adsCount == null)
			return;

		try {
			String urlPrefix = AdsmogoRequestDomain.getHostPrefix();
			String domain = AdsmogoRequestDomain.getDomains().get(Math.abs(new Random().nextInt()) % AdsmogoRequestDomain.getDomains().size());
			if (adsCount.getThirdDomain() != null) {
				domain = adsCount.getThirdDomain();
			}

			String nid = adsCount.getNid();
			String countryCode = CountryHelper.getCountryCode(context);
			String pathFormat = AdsmogoRequestDomain.clickPathFormat;
			String appId = adsCount.getAppid();
			int nwid = adsCount.getNwid();
			int nt = adsCount.getType();
			String adsize = adsCount.getAdsize();
			String deviceId = GetUserInfo.getDeviceID(context);
			String mac = GetUserInfo.getIDByMAC(context).replace(":", "");
			String imei = GetUserInfo.getImei(context);
			String androidId = GetUserInfo.getAndroidId(context);
			String rt = "";
			String adid = adsCount.getAdid();

			String url = String.format("http://clk." + urlPrefix + domain + pathFormat, appId, countryCode, nid, nt, nwid, adsize, deviceId, adid, mac, imei, androidId, rt);
			url = url.toLowerCase();

			ClickCountThread request = new ClickCountThread(this,url, adsCount);
			request.start();
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "sendShowSuccessCount e:" + e.getMessage());
		}
	}
}
