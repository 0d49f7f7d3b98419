package hugh.android.app.adsmogo.natives.adapters.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import hugh.android.app.adsmogo.natives.AdsmogoNativeAdInfo;
import hugh.android.app.adsmogo.natives.adapters.AdsmogoNativeAdapter;
import hugh.android.app.adsmogo.natives.config.HttpHelper;
import hugh.android.app.adsmogo.natives.model.Ration;
import hugh.android.app.adsmogo.natives.util.AdsmogoRequestDomain;
import hugh.android.app.adsmogo.natives.util.L;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The adapter of the ad server's own native ads (type 2000, and through AdsmogoNativePublicAdapter
 * types 9, 45, 48 and 54). It asks getRequestUrl for the ads on a thread of its own, reads the JSON
 * answer {"ads":[ad, ...]} (each ad as AdsmogoNativeAdInfo reads it) and reports on the main thread:
 * success with at least one ad, failure otherwise or when the ration's time runs out.
 */
public class AdsmogoNativeS2sAdapter extends AdsmogoNativeAdapter {

	protected String ua;
	private Handler handler = new Handler(Looper.getMainLooper());

	public AdsmogoNativeS2sAdapter(Ration ration, Activity activity) {
		super(ration, activity);
		ua = encodeParam(System.getProperty("http.agent"));
	}

	protected String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	protected String getRequestUrl(int adNum) {
		return "http://cus." + AdsmogoRequestDomain.getHostPrefix() + AdsmogoRequestDomain.getRandomDomain()
				+ "/native/" + getRation().type + "/331/" + getAppID() + "/" + getRation().nid
				+ "?ad_num=" + adNum + "&ua=" + ua + "&format=J";
	}

	@Override
	public void handle(final int adNum) {
		startTimer();
		final String url = getRequestUrl(adNum);
		L.d("AdsMOGO SDK", "native request url:" + url);
		new Thread() {
			@Override
			public void run() {
				readAds(adNum, url == null ? null : new HttpHelper().requestContent(url));
			}
		}.start();
	}

	private void readAds(int adNum, String answer) {
		List<AdsmogoNativeAdInfo> list = new ArrayList<AdsmogoNativeAdInfo>();
		List<String> adids = new ArrayList<String>();
		try {
			JSONArray array = new JSONObject(answer).getJSONArray("ads");
			for (int i = 0; i < array.length(); i++) {
				AdsmogoNativeAdInfo info = new AdsmogoNativeAdInfo(this, array.getJSONObject(i));
				list.add(info);
				adids.add(info.getAdid());
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "native ads parse err:" + e);
		}
		infos = list;
		ads.setAdn(adNum);
		ads.setAdr(list.size());
		ads.setAds(adids);
		postResult(!list.isEmpty());
	}

	@Override
	public void requestTimeOut() {
		postResult(false);
	}

	private void postResult(final boolean isSuccess) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				sendResult(isSuccess, ads);
			}
		});
	}

	@Override
	public void finish() {
		shoutdownTimer();
	}
}
