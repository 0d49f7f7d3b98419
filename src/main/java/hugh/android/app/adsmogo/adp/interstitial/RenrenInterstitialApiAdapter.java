package hugh.android.app.adsmogo.adp.interstitial;

import android.view.View;

import hugh.android.app.adsmogo.display.ShowFullScreenDialog;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.GetUserInfo;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Interstitial of the network's API (type 110). The request is a form (data: the ad space and the
 * device as JSON) posted to getFull; the answer is JSON, result 1 with the ad's HTML in data and
 * its size. The ad is loaded once the answer is there; shown, its page loads and appears full
 * screen when it has loaded.
 */
public class RenrenInterstitialApiAdapter extends InterstitialApiAdapter {
	View adView;
	View adContent;
	String adData;
	int adWidth;
	int adHeight;
	ShowFullScreenDialog dialogHelper;

	public RenrenInterstitialApiAdapter(AdsmogoConfigInterface adsmogoConfigInterface, Ration ration) {
		super(adsmogoConfigInterface, ration);
	}

	@Override
	public void handle() {
		if (begin()) {
			// the activity's window, whose handler takes the answer to the UI thread
			adView = activity.getWindow().getDecorView();
			configInterface.getScheduler().submit(new RenrenAdFetcher(this, getRation().key, getRation().nid));
		}
	}

	/** The data field of the request, or null when the ration has no key. */
	String buildParams(String adSpace, String publisherId) {
		if (adSpace == null || adSpace.length() == 0) {
			return null;
		}
		try {
			JSONObject data = new JSONObject();
			data.put("adzone", adSpace);
			data.put("nid", publisherId);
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
	String postForm(String url, ArrayList<NameValuePair> params) {
		return RenrenApiAdapter.postContent(url, params);
	}

	/** The ad's page is ready to be shown: the ad is loaded. */
	void loadAd() {
		adContent = webView;
		sendInterstitialRequestResult(true);
	}

	/** The ad's page loads in the full-screen dialog, which shows once it has loaded (the page's client). */
	@Override
	public void showInterstitialAd() {
		setRequestSucceed(false);
		if (activity == null || activity.isFinishing() || webView == null) {
			return;
		}
		dialogHelper = new ShowFullScreenDialog(activity, false, 0, 1);
		dialogHelper.setAdsmogoAdapter(this);
		fullScreenDialog = dialogHelper;
		webView.loadDataWithBaseURL(null, adData, "text/html", "UTF-8", null);
	}

	static void reportParamsError(RenrenInterstitialApiAdapter adapter, boolean result) {
		adapter.sendInterstitialRequestResult(result);
	}

	static void reportParseError(RenrenInterstitialApiAdapter adapter, boolean result) {
		adapter.sendInterstitialRequestResult(result);
	}

	static void reportRequestError(RenrenInterstitialApiAdapter adapter, boolean result) {
		adapter.sendInterstitialRequestResult(result);
	}

	static void reportDisplayError(RenrenInterstitialApiAdapter adapter, boolean result) {
		adapter.sendInterstitialRequestResult(result);
	}
}
