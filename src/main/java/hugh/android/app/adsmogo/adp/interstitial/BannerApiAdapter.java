package hugh.android.app.adsmogo.adp.interstitial;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.controller.AdsmogoCore;
import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.controller.listener.AdsmogoCoreListener;
import hugh.android.app.adsmogo.display.SplashAdController;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.splash.AdsmogoSplashCore;
import hugh.android.app.adsmogo.util.L;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * What the banner adapters of the ad networks' APIs share: the host's activity and config, the
 * request timer, one result for the core per request, and the click count. A click whose page
 * opens in the in-app browser is counted when that page is there (onPageComplete).
 */
abstract class BannerApiAdapter extends AdsmogoAdapter {
	AdsmogoConfigInterface configInterface;
	AdsmogoConfigCenter configCenter;
	Activity activity;
	Context context;
	WebView webView;
	String userAgent = "";

	BannerApiAdapter(AdsmogoConfigInterface adsmogoConfigInterface, Ration ration) {
		super(adsmogoConfigInterface, ration);
	}

	/** Takes the host's activity and config; false when the host is gone. */
	final boolean takeHost() {
		configInterface = adsMogoConfigInterfaceReference.get();
		if (configInterface == null || configInterface.getActivityReference() == null) {
			return false;
		}
		activity = configInterface.getActivityReference().get();
		configCenter = configInterface.getAdsmogoConfigCenter();
		context = activity;
		return activity != null && configCenter != null;
	}

	/**
	 * Takes the host's parts and starts the request timer. False when the host is gone, or when
	 * it asks for another ad type than a banner (2), which is reported as a failure.
	 */
	final boolean begin() {
		if (!takeHost()) {
			return false;
		}
		if (configCenter.getAdType() != 2) {
			L.e("AdsMOGO SDK", "nonsupport type");
			sendResult(false, null);
			return false;
		}
		startTimer();
		return true;
	}

	/** The user agent of the phone's web view, which some networks ask for. */
	final void readUserAgent() {
		userAgent = new WebView(activity).getSettings().getUserAgentString();
	}

	/** Reports the request's result to the core, once; a later result is dropped. */
	void sendResult(boolean succeed, View view) {
		sendResult(succeed, view, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	}

	final void sendResult(boolean succeed, View view, int width, int height) {
		shoutdownTimer();
		AdsmogoCoreListener listener;
		synchronized (this) {
			listener = adsMogoCoreListener;
			adsMogoCoreListener = null;
		}
		if (listener == null || activity == null || activity.isFinishing()) {
			return;
		}
		if (succeed) {
			listener.requestAdSuccess((ViewGroup) view, getRation().type, width, height);
		} else {
			listener.requestAdFail(view instanceof ViewGroup ? (ViewGroup) view : null);
		}
	}

	/** Counts a click on the ad through the core. */
	final void countClick() {
		AdsmogoCore core = adsMogoCoreReference == null ? null : adsMogoCoreReference.get();
		if (core != null) {
			core.countClick(getRation());
		}
	}

	/**
	 * Opens a link of the ad in the in-app browser, which counts the click once its page is
	 * there; without it, in the phone's viewer, and the click is counted at once.
	 */
	final void openLink(String link) {
		if (!openInBrowser(context, link)) {
			countClick();
		}
	}

	/** The body of a GET, or null on any failure. */
	static String get(String url) {
		return new AdsmogoNetWorkHelper(TIMEOUT_TIME).getContentByGetType(url);
	}

	/** The bytes of a GET, or null on any failure. */
	static byte[] getBytes(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT_TIME);
			connection.setReadTimeout(TIMEOUT_TIME);
			if (connection.getResponseCode() != 200) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "get " + url + " err:" + e);
			return null;
		}
	}

	static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The splash (ad type 32): the ad that an earlier start cached shows now, through the splash's
	 * controller, which reports to the core with the core's count. This adapter's request then
	 * only caches the next ad for a later start and tells the controller (the SplashShow returned).
	 */
	final SplashShow showCachedSplash() {
		AdsmogoSplashCore splashCore = adsmogosplashCoreReference == null ? null : adsmogosplashCoreReference.get();
		SplashAdController splash = new SplashAdController(configCenter.getView(), configCenter.getCustomView(),
				configCenter.getAppid() + "MOGO", getRation().type, activity, adsMogoCoreListener, splashCore, RIBAdcount,
				configInterface);
		adsMogoCoreListener = null;
		RIBAdcount = null;
		splash.showSplash();
		return splash;
	}

	/** Keeps the splash's image where its controller reads it (prefsName is the cache's); false when there is none. */
	final boolean cacheSplashFile(String url, String prefsName) {
		byte[] image = getBytes(url);
		try {
			if (image == null) {
				throw new IOException("no image at " + url);
			}
			FileOutputStream out = new FileOutputStream(SplashAdController.getCacheFile(context, prefsName));
			out.write(image);
			out.close();
			return true;
		} catch (IOException e) {
			L.e("AdsMOGO SDK", "splash image err:" + e);
			return false;
		}
	}

	/** The web view that shows the ad's page, scrolling off. */
	final WebView newWebView() {
		WebView view = new WebView(context);
		view.getSettings().setJavaScriptEnabled(true);
		view.getSettings().setDefaultTextEncodingName("UTF-8");
		view.setHorizontalScrollBarEnabled(false);
		view.setVerticalScrollBarEnabled(false);
		return view;
	}

	/** Shows the ad's HTML in a new web view with the client (none: links open in the phone's browser). */
	final void showHtml(String html, WebViewClient client) {
		webView = newWebView();
		if (client != null) {
			webView.setWebViewClient(client);
		}
		webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}

	@Override
	public void onPageComplete() {
		countClick();
	}

	@Override
	public void requestTimeOut() {
		L.e("AdsMOGO SDK", getRation().type + " time out");
		sendResult(false, webView);
	}

	@Override
	public Ration click() {
		return null;
	}

	@Override
	public void finish() {
		adsMogoCoreListener = null;
	}

	@Override
	public void clearCache() {
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		super.clearCache();
	}
}
