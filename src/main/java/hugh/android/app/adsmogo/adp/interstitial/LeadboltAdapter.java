package hugh.android.app.adsmogo.adp.interstitial;

import android.webkit.WebViewClient;

import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;

/**
 * Banner of the network's API (type 89). The key is JSON with section_id and secret_key; the ad
 * server answers with the ad's HTML, shown in a web view whose loaded page makes the ad got.
 */
public class LeadboltAdapter extends HtmlBannerAdapter {
	String urlTemplate = "http://ad.leadbolt.example/show_app_ad?section_id=%s&secret_key=%s&ip=%s&app_id=%s"
			+ "&pw=%s&ph=%s&type=%s&lw=%s&lh=%s&ad_type=%s&dim=%s&device_id=%s&os=%s&model=%s&conn=%s&make=%s&uid=%s&imei=%s";

	public LeadboltAdapter(AdsmogoConfigInterface adsmogoConfigInterface, Ration ration) {
		super(adsmogoConfigInterface, ration);
	}

	@Override
	Runnable newRequestTask() {
		return new LeadboltRequestTask(this);
	}

	@Override
	WebViewClient newWebViewClient() {
		return new LeadboltWebViewClient(this, (byte) 0);
	}

	/** A value as the ad server takes it in a URL. */
	static String cleanValue(String value) {
		return encode(value);
	}
}
