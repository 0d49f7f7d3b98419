package hugh.android.app.adsmogo.adp.interstitial;

import android.webkit.WebViewClient;

import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;

/**
 * Banner of the network's API (type 91). The key is the publisher id; the ad server answers with
 * the ad's HTML ("<!-- invalid params -->" when it refuses the request), shown in a web view
 * whose loaded page makes the ad got.
 */
public class MojivaAdapter extends HtmlBannerAdapter {
	String urlTemplate = "http://ads.mojiva.example/ad?zone=%s&ip=%s&url=%s&udid=%s&mac=%s&anid=%s&devid=%s"
			+ "&ua=%s&version=%s&type=%s&min_size_x=%s&min_size_y=%s&count=%s&timeout=%s";

	public MojivaAdapter(AdsmogoConfigInterface adsmogoConfigInterface, Ration ration) {
		super(adsmogoConfigInterface, ration);
	}

	@Override
	Runnable newRequestTask() {
		return new MojivaRequestTask(this);
	}

	@Override
	WebViewClient newWebViewClient() {
		return new MojivaWebViewClient(this, (byte) 0);
	}
}
