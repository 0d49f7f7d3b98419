package hugh.android.app.adsmogo.adp.interstitial;

import android.webkit.WebViewClient;

import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;

/**
 * The banner adapters whose ad server answers a request about the app (its market link) and the
 * phone with the ad's HTML: their request task fetches it, and the loaded page makes the ad got.
 */
abstract class HtmlBannerAdapter extends BannerApiAdapter {
	AdsmogoConfigInterface helper;
	AdsmogoConfigCenter location;
	String appUrl;
	String html;

	HtmlBannerAdapter(AdsmogoConfigInterface adsmogoConfigInterface, Ration ration) {
		super(adsmogoConfigInterface, ration);
	}

	abstract Runnable newRequestTask();

	abstract WebViewClient newWebViewClient();

	@Override
	public void handle() {
		if (begin()) {
			helper = configInterface;
			location = configCenter;
			appUrl = encode("market://details?id=" + context.getPackageName());
			helper.getScheduler().submit(newRequestTask());
		}
	}

	void showBannerAndAnimation(String html) {
		this.html = html;
		showHtml(html, newWebViewClient());
	}

	void onLoadResult(boolean succeed, String html) {
		sendResult(succeed, succeed ? webView : null);
	}

	void onClickHandled() {
		countClick();
	}
}
