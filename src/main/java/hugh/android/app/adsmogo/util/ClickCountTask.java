package hugh.android.app.adsmogo.util;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A count that the page sends through adsMogoViewNative.sendCount, when the page counts the ad
 * itself: {"url": ..., "header": [{"name", "vlaue", "encrypt"}], "param": [{"name", "value"}]},
 * posted as a form by AdsmogoNetWorkHelper.executeJsPostType.
 */
public class ClickCountTask implements Runnable {
	private String countData;

	public ClickCountTask(String countData) {
		this.countData = countData;
	}

	@Override
	public void run() {
		try {
			JSONObject json = new JSONObject(countData);
			new AdsmogoNetWorkHelper().executeJsPostType(json.getString("url"), json.optJSONArray("header"),
					json.optJSONArray("param"));
		} catch (JSONException e) {
			L.e("AdsMOGO SDK", "JS sendCount: " + countData, e);
		}
	}
}
