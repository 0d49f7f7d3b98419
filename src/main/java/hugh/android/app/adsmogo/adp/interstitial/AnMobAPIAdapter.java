package hugh.android.app.adsmogo.adp.interstitial;

import android.view.View;
import android.webkit.WebView;

import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

import org.json.JSONObject;

/**
 * Banner of the network's API (type 39). The ad server answers the key with JSON: status "0"
 * when it has an ad, the ad's HTML (html) and the URL that counts a click (clickUrl).
 */
public class AnMobAPIAdapter extends BannerApiAdapter {
	static String requestUrlFormat = "http://ad.anmob.example/api/banner?key=%s&imei=%s&aid=%s&w=320&h=50";

	View adContainer;
	AdResponse adResponse;

	/** The answer of the ad server. */
	static final class AdResponse {
		String status = "-1";
		String html;
		String clickUrl;
	}

	public AnMobAPIAdapter(AdsmogoConfigInterface adsmogoConfigInterface, Ration ration) {
		super(adsmogoConfigInterface, ration);
	}

	@Override
	public void handle() {
		if (begin()) {
			adContainer = configInterface instanceof View ? (View) configInterface : activity.getWindow().getDecorView();
			configInterface.getScheduler().submit(new AnMobStatusTask(this, this, getRation()));
		}
	}

	/** Asks the ad server for the key's ad; with no ad the request fails here. */
	static void handleKey(AnMobAPIAdapter adapter, String key) {
		AdResponse response = new AdResponse();
		try {
			JSONObject json = new JSONObject(get(String.format(requestUrlFormat, encode(key),
					GetUserInfo.getImei(adapter.context), GetUserInfo.getAndroidId(adapter.context))));
			response.status = json.optString("status", "-1");
			response.html = json.optString("html");
			response.clickUrl = json.optString("clickUrl");
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "AnMob request err:" + e);
		}
		adapter.adResponse = response;
		if (!"0".equals(response.status)) {
			handleLoadResult(adapter, false, null);
		}
	}

	/** Shows the ad's HTML; the loaded page makes the ad got. */
	void showAd() {
		showHtml(adResponse.html, new AnMobWebViewClient(this));
	}

	static void handleLoadResult(AnMobAPIAdapter adapter, boolean succeed, WebView view) {
		adapter.sendResult(succeed, view);
	}

	/** Tells the ad server of the click. */
	void reportClickUrl(String url) {
		configInterface.getScheduler().submit(new ClickCountSender(url));
	}

	void sendClickCount() {
		countClick();
	}
}
