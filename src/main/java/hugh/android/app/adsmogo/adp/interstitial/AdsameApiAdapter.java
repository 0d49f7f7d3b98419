package hugh.android.app.adsmogo.adp.interstitial;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

import org.json.JSONObject;

/**
 * Banner of the network's API (type 108). The ad server answers with JSON: the image of the ad
 * (img) and its link (link). The image is shown in a 320x50 page; it counts as got once the page
 * says the image loaded.
 */
public class AdsameApiAdapter extends BannerApiAdapter {
	static String requestUrl = "http://m.adsame.example/ad/%s";

	String urlFormat = "%s?w=%s&h=%s&aid=%s&lon=%s&lat=%s&net=%s&nc=%s&make=%s&model=%s";
	View hostView;
	AdsmogoConfigCenter locationHelper;
	double width;
	double height;
	String imageUrl;
	String linkUrl;

	public AdsameApiAdapter(AdsmogoConfigInterface adsmogoConfigInterface, Ration ration) {
		super(adsmogoConfigInterface, ration);
	}

	@Override
	public void handle() {
		if (!begin()) {
			return;
		}
		hostView = configInterface instanceof View ? (View) configInterface : activity.getWindow().getDecorView();
		locationHelper = configCenter;
		double density = AdsmogoScreenCalc.getDensity(activity);
		width = AdsmogoScreenCalc.convertToScreenPixels(320, density);
		height = AdsmogoScreenCalc.convertToScreenPixels(50, density);
		configInterface.getScheduler().submit(new AdsameRequestRunnable(this, String.format(requestUrl, encode(getRation().key))));
	}

	void notifyResult(boolean succeed, View view) {
		sendResult(succeed, view);
	}

	/** True when the answer names an image; it and the link are kept. */
	boolean isValidResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			imageUrl = json.optString("img");
			linkUrl = json.optString("link");
			return !TextUtils.isEmpty(imageUrl);
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "AdSame answer err:" + e);
			return false;
		}
	}

	/** The ad's link was opened outside the in-app browser: the click counts now. */
	void finishAd() {
		countClick();
	}

	static String getNetworkType(Context context) {
		return "2".equals(GetUserInfo.getNetworkType(context)) ? "wifi" : GetUserInfo.getS2sNetworkType(context);
	}

	/** The operator as MCC and MNC, e.g. 46000, or 0 when there is none. */
	static int getNetworkCode(Context context) {
		try {
			return Integer.parseInt(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator());
		} catch (Exception e) {
			return 0;
		}
	}

	static String encodeParam(String value) {
		return encode(value);
	}

	/** What the ad's page tells about its image. */
	static class MyJavaScriptInterface {
		private final AdsameApiAdapter adapter;

		MyJavaScriptInterface(AdsameApiAdapter adapter) {
			this.adapter = adapter;
		}

		@JavascriptInterface
		public void imageOnload() {
			adapter.hostView.post(new AdsameResultRunnable(adapter, (byte) 0));
		}

		@JavascriptInterface
		public void imageOnError() {
			adapter.notifyResult(false, adapter.webView);
		}
	}
}
