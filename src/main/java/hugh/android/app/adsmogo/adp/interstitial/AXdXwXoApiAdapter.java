package hugh.android.app.adsmogo.adp.interstitial;

import android.text.TextUtils;
import android.view.View;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Banner of the network's API (type 33). The ad server answers the ration key with JSON: the
 * page of the ad (adurl), shown in a web view, and the beacons that count it as shown
 * (showbeaconurl) and as clicked (clickbeaconurl).
 */
public class AXdXwXoApiAdapter extends BannerApiAdapter {
	static String requestUrlFormat = "http://ad.axdxwxo.example/ad/banner?pid=%s&imei=%s&aid=%s&os=android";

	AdEntity adEntity;

	/** The ad of one answer. */
	static final class AdEntity {
		private String adurl;
		private String[] showbeaconurl;
		private String[] clickbeaconurl;

		String getAdurl() {
			return adurl;
		}

		String[] getShowbeaconurl() {
			return showbeaconurl;
		}
	}

	public AXdXwXoApiAdapter(AdsmogoConfigInterface adsmogoConfigInterface, Ration ration) {
		super(adsmogoConfigInterface, ration);
	}

	@Override
	public void handle() {
		if (begin()) {
			configInterface.getScheduler().submit(new RationRunnable(this, getRation()));
		}
	}

	void notifyResult(boolean succeed, View view) {
		sendResult(succeed, view);
	}

	/** Asks the ad server for the ad of the key; the page is loaded on the UI thread. */
	static void loadRation(AXdXwXoApiAdapter adapter, String key) {
		String url = String.format(requestUrlFormat, encode(key), GetUserInfo.getImei(adapter.context),
				GetUserInfo.getAndroidId(adapter.context));
		try {
			JSONObject json = new JSONObject(get(url));
			AdEntity entity = new AdEntity();
			entity.adurl = json.optString("adurl");
			entity.showbeaconurl = strings(json.optJSONArray("showbeaconurl"));
			entity.clickbeaconurl = strings(json.optJSONArray("clickbeaconurl"));
			adapter.adEntity = entity;
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "axdxwxo request err:" + e);
		}
		adapter.configInterface.getHandler().post(new HtmlLoadRunnable(adapter, (byte) 0));
	}

	private static String[] strings(JSONArray array) {
		String[] values = new String[array == null ? 0 : array.length()];
		for (int i = 0; i < values.length; i++) {
			values[i] = array.optString(i);
		}
		return values;
	}

	/** A touch on the ad: counted, and told to the click beacons. */
	static void handleTouch(AXdXwXoApiAdapter adapter) {
		adapter.countClick();
		if (adapter.adEntity != null) {
			String[] urls = adapter.adEntity.clickbeaconurl;
			new TrackingThread(adapter, urls.length, urls).start();
		}
	}

	static void sendBeacon(String url) {
		if (!TextUtils.isEmpty(url)) {
			L.i("AdsMOGO SDK", "axdxwxo beacon " + url + ":" + new AdsmogoNetWorkHelper().getStatusCodeByGetType(url));
		}
	}
}
