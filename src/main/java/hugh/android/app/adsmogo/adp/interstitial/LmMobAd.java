package hugh.android.app.adsmogo.adp.interstitial;

import org.json.JSONObject;

/**
 * One ad of the LmMob ad server, as its JSON answer gives it: its form (type: 2 image, 3 text,
 * 8 full screen), its link, image and text.
 */
final class LmMobAd {
	private final JSONObject json;

	LmMobAd(JSONObject json) {
		this.json = json;
	}

	int getType() {
		return json.optInt("type");
	}

	String getClickurl() {
		return json.optString("clickurl");
	}

	String getImgurl() {
		return json.optString("imgurl");
	}

	String getTxt() {
		return json.optString("txt");
	}
}
