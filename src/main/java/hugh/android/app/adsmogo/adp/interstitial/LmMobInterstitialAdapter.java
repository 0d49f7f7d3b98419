package hugh.android.app.adsmogo.adp.interstitial;

import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.L;

import org.json.JSONObject;

/**
 * Interstitial of the LmMob ad server (type 46; the platform table's LXmXMXoXbInterstitialAPIAdapter).
 * The request names the account, the key and the full-screen form; the answer is JSON, statuscode
 * 200 with the ad, made into a linked image (or text) page. The ad counts as loaded once that page
 * has loaded.
 */
public class LmMobInterstitialAdapter extends InterstitialApiAdapter {
	static String requestStr = "json";
	static String urlTemplate = "http://ad.lmmob.example/api/ad?account=%s&key=%s&pkg=%s&uid=%s&loc=%s&adtype=%s&format=%s&w=%s&h=%s";

	AdsmogoConfigInterface helper;
	AdsmogoConfigCenter adEntity;
	LmMobAd ration;
	int adType = 8;
	int adWidth = 320;
	int adHeight = 480;

	public LmMobInterstitialAdapter(AdsmogoConfigInterface adsmogoConfigInterface, Ration ration) {
		super(adsmogoConfigInterface, ration);
	}

	@Override
	public void handle() {
		if (begin()) {
			helper = configInterface;
			adEntity = configCenter;
			helper.getScheduler().submit(new LmMobRequestTask(this, getRation()));
		}
	}

	void parseAdData(String json) {
		try {
			ration = new LmMobAd(new JSONObject(json));
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "LmMob parse err:" + e);
			ration = null;
			onLoadFailed(false);
		}
	}

	/** Shows the ad's page (on the UI thread). */
	void loadHtml(String html) {
		webView = newWebView();
		webView.setWebViewClient(new InterstitialClickWebViewClient(this, (byte) 0));
		webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}

	/** The ad's page has loaded: the ad is loaded. */
	void onInterface_subbtn_onclick() {
		sendInterstitialRequestResult(true);
	}

	void onLoadFailed(boolean result) {
		sendInterstitialRequestResult(result);
	}

	void onLoadResultWithoutAdapterCountAdd(boolean result) {
		sendInterstitialRequestResult(result);
	}

	void onClickHandled() {
		sendInterstitialClickCount();
	}
}
