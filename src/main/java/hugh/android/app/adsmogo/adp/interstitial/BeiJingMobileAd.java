package hugh.android.app.adsmogo.adp.interstitial;

import org.json.JSONObject;

/**
 * One ad of the BeiJingMobile ad server, as its JSON answer gives it: its form (ad_type: 1 image,
 * 2 icon and text, 3 HTML body, 4 image without a link) and the parts of that form.
 */
final class BeiJingMobileAd {
	private final JSONObject json;

	BeiJingMobileAd(JSONObject json) {
		this.json = json;
	}

	int getAd_type() {
		return json.optInt("ad_type");
	}

	String getUrl() {
		return json.optString("url");
	}

	String getImg() {
		return json.optString("img");
	}

	String getIconurl() {
		return json.optString("iconurl");
	}

	String getAdtext() {
		return json.optString("adtext");
	}

	String getBackgroundcolor() {
		return json.optString("backgroundcolor");
	}

	String getBody() {
		return json.optString("body");
	}
}
