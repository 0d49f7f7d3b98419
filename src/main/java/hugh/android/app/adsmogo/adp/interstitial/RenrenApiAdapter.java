package hugh.android.app.adsmogo.adp.interstitial;

import android.view.View;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

/**
 * Banner of the network's API (type 110). The request is a form (data: the ad space and the
 * device as JSON) posted to getBanner; the answer is JSON, result 1 with the ad's HTML in data.
 * The page is put in the layout hidden and shown once it has loaded.
 */
public class RenrenApiAdapter extends BannerApiAdapter {
	String adHtml;
	double adWidth;
	double adHeight;

	public RenrenApiAdapter(AdsmogoConfigInterface adsmogoConfigInterface, Ration ration) {
		super(adsmogoConfigInterface, ration);
	}

	@Override
	public void handle() {
		if (begin()) {
			double density = AdsmogoScreenCalc.getDensity(activity);
			adWidth = AdsmogoScreenCalc.convertToScreenPixels(320, density);
			adHeight = AdsmogoScreenCalc.convertToScreenPixels(50, density);
			configInterface.getScheduler().submit(new RenrenRequestTask(this, getRation().nid, "" + getRation().type));
		}
	}

	/** The data field of the request, or null when the ration has no key. */
	String buildRequestData(String nid, String type) {
		if (getRation().key == null || getRation().key.length() == 0) {
			return null;
		}
		try {
			JSONObject data = new JSONObject();
			data.put("adzone", getRation().key);
			data.put("nid", nid);
			data.put("type", type);
			data.put("w", 320);
			data.put("h", 50);
			data.put("imei", GetUserInfo.getImei(context));
			data.put("anid", GetUserInfo.getAndroidId(context));
			data.put("pkg", GetUserInfo.getPackageName(context));
			data.put("os", "android");
			return data.toString();
		} catch (Exception e) {
			return null;
		}
	}

	/** The body of the form's answer, or null on any failure. */
	static String postContent(String url, List<NameValuePair> params) {
		try {
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			return new AdsmogoNetWorkHelper(TIMEOUT_TIME).getContentByPostType(post);
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "renren post err:" + e);
			return null;
		}
	}

	void sendRequestResult(boolean succeed, View view) {
		if (succeed && view != null) {
			view.setVisibility(View.VISIBLE);
		}
		sendResult(succeed, view);
	}

	void sendAdClick() {
		countClick();
	}
}
