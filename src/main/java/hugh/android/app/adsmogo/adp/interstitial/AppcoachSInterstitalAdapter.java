package hugh.android.app.adsmogo.adp.interstitial;

import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Appcoach;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

import org.json.JSONObject;

/**
 * Interstitial of the Appcoach ad server (type 169). The key is the ad slot; the server answers
 * with JSON, the ad's image (img) and link (click_url), shown as one linked image on a
 * transparent page. The ad counts as loaded once that page has loaded.
 */
public class AppcoachSInterstitalAdapter extends InterstitialApiAdapter {
	static String requestUrlFormat = "http://ad.appcoach.example/ad?slot=%s&pkg=%s&imei=%s&w=320&h=480";

	public AppcoachSInterstitalAdapter(AdsmogoConfigInterface adsmogoConfigInterface, Ration ration) {
		super(adsmogoConfigInterface, ration);
	}

	@Override
	public void handle() {
		if (!begin()) {
			return;
		}
		final String url = String.format(requestUrlFormat, BannerApiAdapter.encode(getRation().key),
				GetUserInfo.getPackageName(activity), GetUserInfo.getImei(activity));
		configInterface.getScheduler().submit(new Runnable() {
			public void run() {
				Appcoach ad = null;
				try {
					JSONObject json = new JSONObject(BannerApiAdapter.get(url));
					ad = new Appcoach(json.optString("img"), json.optString("click_url"));
				} catch (Exception e) {
					L.e("AdsMOGO SDK", "Appcoach ad err:" + e);
				}
				configInterface.getHandler().post(new AppcoachWebViewLoader(AppcoachSInterstitalAdapter.this, ad));
			}
		});
	}

	static void handlePageFinished(AppcoachSInterstitalAdapter adapter, boolean loaded) {
		adapter.sendInterstitialRequestResult(loaded);
	}

	static void handleLoadFailed(AppcoachSInterstitalAdapter adapter, boolean loaded) {
		adapter.sendInterstitialRequestResult(loaded);
	}
}
