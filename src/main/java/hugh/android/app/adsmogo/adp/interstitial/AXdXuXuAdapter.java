package hugh.android.app.adsmogo.adp.interstitial;

import android.text.TextUtils;
import android.view.View;

import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

import org.json.JSONObject;

/**
 * Banner of the network's API (type 60). The ad server answers the key with JSON: the ad's HTML
 * (html), its request and ad ids (reqid, adid) and what a click does (clicktype 1 link, 2
 * download, 3 call, 4 text message; clickcontent its link, number or "number,text"). The ad
 * server is told when the ad is shown and clicked (PageEventRunnable).
 */
public class AXdXuXuAdapter extends BannerApiAdapter {
	static String requestUrlFormat = "http://ad.axdxuxu.example/banner?key=%s&uuid=%s&imei=%s&w=320&h=50";
	public static String eventUrlFormat = "http://ad.axdxuxu.example/event?e=%s&reqid=%s&adid=%s&uuid=%s";

	AdsmogoConfigInterface adConfig;
	AdsmogoConfigCenter region;
	AdEntity adEntity;
	String[] uuids;

	/** The ad of one answer. */
	static final class AdEntity {
		private String html;
		private String reqid;
		private String adid;
		private String clicktype;
		private String clickcontent;

		String getReqid() {
			return reqid;
		}

		String getAdid() {
			return adid;
		}

		String getClicktype() {
			return clicktype;
		}

		String getClickcontent() {
			return clickcontent;
		}
	}

	public AXdXuXuAdapter(AdsmogoConfigInterface adsmogoConfigInterface, Ration ration) {
		super(adsmogoConfigInterface, ration);
	}

	@Override
	public void handle() {
		if (!begin()) {
			return;
		}
		adConfig = configInterface;
		region = configCenter;
		uuids = new String[] { GetUserInfo.getDeviceID(context), GetUserInfo.getAndroidId(context) };
		adConfig.getScheduler().submit(new Runnable() {
			@Override
			public void run() {
				requestAd();
			}
		});
	}

	private void requestAd() {
		AdEntity entity = null;
		try {
			JSONObject json = new JSONObject(get(String.format(requestUrlFormat, encode(getRation().key), uuids[0],
					GetUserInfo.getImei(context))));
			entity = new AdEntity();
			entity.html = json.optString("html");
			entity.reqid = json.optString("reqid");
			entity.adid = json.optString("adid");
			entity.clicktype = json.optString("clicktype");
			entity.clickcontent = json.optString("clickcontent");
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "axdxuxu request err:" + e);
		}
		if (entity == null || TextUtils.isEmpty(entity.html)) {
			notifyResult(false, null);
			return;
		}
		adEntity = entity;
		adConfig.getHandler().post(new Runnable() {
			@Override
			public void run() {
				showHtml(adEntity.html, new UrlClickWebClient(AXdXuXuAdapter.this, (byte) 0));
			}
		});
	}

	void notifyResult(boolean succeed, View view) {
		sendResult(succeed, view);
	}

	/** The click was handled outside the in-app browser: it counts now. */
	void finishAd() {
		countClick();
	}
}
