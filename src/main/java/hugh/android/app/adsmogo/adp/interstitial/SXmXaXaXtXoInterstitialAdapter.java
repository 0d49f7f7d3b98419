package hugh.android.app.adsmogo.adp.interstitial;

import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;

/**
 * Interstitial of the network's API (type 35). The key is JSON with AdSpaceId and PublisherId;
 * the ad server answers a full-screen area (full_320x480, or full_480x320 on a turned screen) with
 * HTML holding the ad's image, shown in a web view. The ad counts as loaded once the page tells
 * that its image loaded with a size.
 */
public class SXmXaXaXtXoInterstitialAdapter extends InterstitialApiAdapter {
	static String requestUrlFormat = "http://soma.sxmxaxaxtxo.example/oapi/reqAd.jsp?adspace=%s&pub=%s&format=all&ua=%s&dimension=%s&devid=%s";

	AdsmogoConfigInterface host;
	double density;
	int width;
	int height;
	boolean loaded = false;

	public SXmXaXaXtXoInterstitialAdapter(AdsmogoConfigInterface adsmogoConfigInterface, Ration ration) {
		super(adsmogoConfigInterface, ration);
	}

	@Override
	public void handle() {
		if (begin()) {
			host = configInterface;
			readUserAgent();
			density = AdsmogoScreenCalc.getDensity(activity);
			host.getScheduler().submit(new SmaatoInterstitialFetcher(this, this, getRation()));
		}
	}

	/** Shows the answer's HTML; the page's size report decides the result. */
	void renderHtml(String html) {
		webView = newWebView();
		webView.setWebViewClient(new SmaatoInterstitialWebViewClient(this, (byte) 0));
		webView.loadDataWithBaseURL(null, "<body style='margin:0'>" + html + SXmXaXaXtXoAdapter.SIZE_SCRIPT + "</body>", "text/html", "UTF-8", null);
	}

	void notifyLoaded() {
		if (!loaded) {
			loaded = true;
			sendInterstitialRequestResult(true);
		}
	}

	static void reportKeyError(SXmXaXaXtXoInterstitialAdapter adapter, boolean result) {
		adapter.sendInterstitialRequestResult(result);
	}

	static void reportParseError(SXmXaXaXtXoInterstitialAdapter adapter, boolean result) {
		adapter.sendInterstitialRequestResult(result);
	}

	static void reportUrlError(SXmXaXaXtXoInterstitialAdapter adapter, boolean result) {
		adapter.sendInterstitialRequestResult(result);
	}

	static void reportNoImageError(SXmXaXaXtXoInterstitialAdapter adapter, boolean result) {
		adapter.sendInterstitialRequestResult(result);
	}

	static void reportStatusError(SXmXaXaXtXoInterstitialAdapter adapter, boolean result) {
		adapter.sendInterstitialRequestResult(result);
	}

	static void reportRequestError(SXmXaXaXtXoInterstitialAdapter adapter, boolean result) {
		adapter.sendInterstitialRequestResult(result);
	}

	static void reportLoadFail(SXmXaXaXtXoInterstitialAdapter adapter, boolean result) {
		adapter.sendInterstitialRequestResult(result);
	}

	static void reportLoadParseError(SXmXaXaXtXoInterstitialAdapter adapter, boolean result) {
		adapter.sendInterstitialRequestResult(result);
	}
}
