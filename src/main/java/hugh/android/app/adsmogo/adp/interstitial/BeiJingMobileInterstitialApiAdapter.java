package hugh.android.app.adsmogo.adp.interstitial;

import android.webkit.JavascriptInterface;

import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.AdsmogoUtilTool;
import hugh.android.app.adsmogo.util.L;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Interstitial of the BeiJingMobile ad server (type 115). The request's arguments are signed
 * (buildSign); the answer is JSON, status "100" with the ad, made into HTML by its form. An image
 * ad counts as loaded once its image has loaded (the page's adsmogoImageOnload), an HTML ad once
 * its page has; a link of the page is the ad's click.
 */
public class BeiJingMobileInterstitialApiAdapter extends InterstitialApiAdapter {
	String requestUrlFormat = "http://ad.beijingmobile.example/api/ad?key=%s&plat=%s&appid=%s&packagename=%s&uuid=%s&client=%s"
			+ "&operator=%s&adspacetype=%s&ip=%s&os_version=%s&aw=%s&ah=%s&timestamp=%s&sign=%s&density=%s&pw=%s&ph=%s";

	AdsmogoConfigInterface adsMogoConfigInterface;
	AdsmogoConfigCenter configData;
	BeiJingMobileAd adInfo;

	public BeiJingMobileInterstitialApiAdapter(AdsmogoConfigInterface adsmogoConfigInterface, Ration ration) {
		super(adsmogoConfigInterface, ration);
	}

	@Override
	public void handle() {
		if (begin()) {
			adsMogoConfigInterface = configInterface;
			configData = configCenter;
			configInterface.getScheduler().submit(new BeiJingMobileRequestTask(this));
		}
	}

	/** The ad of the answer, or null when it has none. */
	BeiJingMobileAd parseAd(String json) {
		try {
			return new BeiJingMobileAd(new JSONObject(json));
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "BeiJingMobile parse err:" + e);
			return null;
		}
	}

	/** The MD5 of the arguments in key order (key=value&...) and the secret. */
	static String buildSign(HashMap<String, String> params, String secret) {
		ArrayList<String> keys = new ArrayList<String>(params.keySet());
		Collections.sort(keys);
		StringBuilder text = new StringBuilder();
		for (String key : keys) {
			text.append(key).append('=').append(params.get(key)).append('&');
		}
		return AdsmogoUtilTool.md5(text.append(secret).toString());
	}

	/** Shows the ad's HTML in the page whose image reports its loading. */
	void display(String html) {
		webView = newWebView();
		webView.addJavascriptInterface(new ImageScript(this), "javaScriptInterface");
		webView.setWebViewClient(new BeiJingMobileWebViewClient(this, (byte) 0));
		webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}

	/** A link of the page: the ad's link opens. */
	void onAdClick() {
		openLink(adInfo.getUrl());
	}

	void sendInterstitialRequestResultForBackup(boolean result) {
		sendInterstitialRequestResult(result);
	}

	void sendInterstitialRequestResultForOther(boolean result) {
		sendInterstitialRequestResult(result);
	}

	void sendInterstitialRequestResultForNoMatch(boolean result) {
		sendInterstitialRequestResult(result);
	}

	void sendInterstitialRequestResultForData(boolean result) {
		sendInterstitialRequestResult(result);
	}

	void sendInterstitialRequestResultForNoData(boolean result) {
		sendInterstitialRequestResult(result);
	}

	void sendInterstitialRequestResultForAdtype(boolean result) {
		sendInterstitialRequestResult(result);
	}

	void sendInterstitialRequestResultForException(boolean result) {
		sendInterstitialRequestResult(result);
	}

	void sendInterstitialRequestResultForSucceed(boolean result) {
		sendInterstitialRequestResult(result);
	}

	/** What the ad's image tells the page (window.javaScriptInterface). */
	static final class ImageScript {
		private final BeiJingMobileInterstitialApiAdapter adapter;

		ImageScript(BeiJingMobileInterstitialApiAdapter adapter) {
			this.adapter = adapter;
		}

		@JavascriptInterface
		public void adsmogoImageOnload() {
			adapter.sendInterstitialRequestResultForSucceed(true);
		}

		@JavascriptInterface
		public void adsmogoImageOnError() {
			adapter.sendInterstitialRequestResultForData(false);
		}
	}
}
