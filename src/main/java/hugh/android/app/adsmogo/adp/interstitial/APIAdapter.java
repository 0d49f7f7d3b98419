/*
 * Serves banners from the ad server's own API. handle resolves the activity and config through
 * weak references and accepts only ad type 2. It then starts a timeout, computes a 320x50 dp
 * banner size in pixels, captures the WebView user agent and schedules an ApiRequestTask. loadUrl
 * turns the server's JSON into an ad and builds an HTML link around its image or text, which
 * showBanner loads into a WebView with ApiWebViewClient. notifyRequestResult reports one outcome
 * to the core listener, then drops the listener. Clicks go to the core on every report and to a
 * count request only once.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.display.AdsmogoWebView;
import hugh.android.app.adsmogo.controller.AdsmogoSendClickSingleton;
import hugh.android.app.adsmogo.controller.AdsmogoCore;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.AxPxIxAxD;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;
import hugh.android.app.adsmogo.util.L;
import hugh.android.app.adsmogo.util.TaskScheduler;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class APIAdapter extends AdsmogoAdapter {

	/**
	 * Filled by parseAd and null until a response has been parsed. reportClick reads its id, so it
	 * needs a parsed ad.
	 */
	AxPxIxAxD ad;
	String sessionId;
	/**
	 * A single-thread scheduler shared by every instance, used here to send click count requests
	 * off the calling thread.
	 */
	public final static ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
	/**
	 * Pixel sizes set in handle. They are truncated to int when reported with a success.
	 */
	private double bannerHeight, bannerWidth, density;
	/**
	 * Static and shared by all instances, so each handle overwrites the value seen by every
	 * adapter.
	 */
	static String userAgent = "";
	private static WebView userAgentWebView;

	WebView webView;
	String version="1.0.1"; 
	/**
	 * Makes the count request go out once per adapter, while core countClick still runs on every
	 * reportClick.
	 */
	private boolean clickReported = false;
	AdsmogoConfigInterface adsmogoConfigInterface;
	AdsmogoConfigCenter adsmogoConfigCenter;
	/**
	 * 23 %s placeholders that must get their arguments in the order the query names them.
	 * countUrlFormat takes three: type, appid and sessionid.
	 */
	static String adUrlFormat = "http://api.adsmogo.net/ad.mh?" +
	"appid=%s&width=%s&height=%s&imei=%s&mac=%s&v=%s&imsi=%s&net=%s&mno=%s&manu=%s&device=%s&os=%s&screen_w=%s&screen_h=%s&la=%s" +
	"&ua=%s&cell=%s&lac=%s&sd=%s&desity=%s&pkg=%s&pn=%s&androidid=%s";
	static String countUrlFormat = "http://api.adsmogo.net/Event.mh?type=%s&appid=%s&sessionid=%s";

	Activity activity;

	/**
	 * Handle the request function when request complete
	 * 
	 * @param result result of request
	 * @return void
	 */
	void notifyRequestResult(boolean result, ViewGroup layout) {
		// The timer is stopped first so the timeout cannot also report. Because the listener is
		// nulled at the end, only the first of result, timeout and finish takes effect; later
		// calls return early.
		shoutdownTimer();
		if (activity == null || activity.isFinishing()) 
			return;
		if (adsMogoCoreListener == null) {
			return;
		}
		if (!result) {
			adsMogoCoreListener.requestAdFail(layout);
		} else {
			adsMogoCoreListener.requestAdSuccess(layout, 66,
					(int)bannerWidth, (int)bannerHeight);
		}
		adsMogoCoreListener = null;
	}

	public APIAdapter(AdsmogoConfigInterface inAdsMogoConfigInterface,
			Ration ration) {
		super(inAdsMogoConfigInterface,ration);
	}

	/**
	 * Returns 0 when the field is absent or not an int. getJsonString likewise returns "". Missing
	 * fields therefore never fail a parse.
	 */
	static int getJsonInt(JSONObject obj, String name) {
		int temp = 0;
		try {
			if (obj.has(name)) {
				temp = obj.getInt(name);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}

	private static String getJsonString(JSONObject obj, String name) {
		String temp = "";
		try {
			if (obj.has(name)) {
				temp = obj.getString(name);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * Opens the link in the SDK web view; falls back to the system browser
	 * and reports the click right away if that fails.
	 */
	void openLink(Context context, String link) {
		AdsmogoSendClickSingleton.getInstance();
		// This adapter's toString is the key in the shared adapter map. It is passed to
		// AdsmogoWebView as the "sendClickSingleton" extra so that view can find this adapter.
		String key = toString();
		try {
			AdsmogoSendClickSingleton.getAdapterMap().put(key, this);
			Intent intent = new Intent(context, AdsmogoWebView.class);
			Bundle bundle = new Bundle();
			bundle.putString("link", link);
			bundle.putString("sendClickSingleton", key);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} catch (Exception e) {
			// The map entry is removed so a failed launch leaves no reference behind. The system
			// VIEW intent is then tried, and the click is reported at once because no SDK web view
			// will do it.
			AdsmogoSendClickSingleton.getAdapterMap().remove(key);
			try {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				intent.setData(Uri.parse(link));
				context.startActivity(intent);
				reportClick();
			} catch (Exception ex) {
				L.e("AdsMOGO SDK", "api open err:" + e);
			}
		}
	}

	void parseAd(String json) {
		// Null or empty text fails the request at once.
		if (TextUtils.isEmpty(json)) {
			L.w("AdsMOGO SDK", "API request Fail at json is null");
			notifyRequestResult(false, null);
		} else {
			try {
				JSONObject obj = new JSONObject(json);
				ad = new AxPxIxAxD();
				ad.setId(getJsonString(obj, "sid"));
				ad.setText(getJsonString(obj, "ad_text"));
				ad.setImg(getJsonString(obj, "ad_img"));
				ad.setLink_Url(getJsonString(obj, "link_url"));
				ad.setApk(getJsonString(obj, "apk"));
				ad.setType(getJsonInt(obj, "ad_type"));
				ad.setLink_Type(getJsonInt(obj, "link_type"));
			} catch (JSONException e) {
				L.w("AdsMOGO SDK", "API analysis json Fail :" + e);
				notifyRequestResult(false, null);
			}
		}
	}

	void showBanner(String html) {
		// Does nothing unless handle has set activity.
		if (activity != null) {
			L.d("AdsMOGO SDK", "Serving API type: banner");
			webView = new WebView(activity);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			webView.setHorizontalScrollBarEnabled(false);
			webView.setVerticalScrollBarEnabled(false);
			webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
			webView.setScrollBarStyle(33554432);
			webView.setWebViewClient(new ApiWebViewClient(this));
		}
	}

	@Override
	public void finish() {
		L.d("AdsMOGO SDK", "API Finished");
		adsMogoCoreListener = null;
	}

	@Override
	public void handle() {

		adsmogoConfigInterface = adsMogoConfigInterfaceReference.get();
		if (adsmogoConfigInterface == null)
			return;
		WeakReference<Activity> weakReference = adsmogoConfigInterface.getActivityReference();

		if (weakReference == null)
			return;
		activity = weakReference.get();
		if (activity == null)
			return;
		final TaskScheduler scheduler = adsmogoConfigInterface.getScheduler();
		if (scheduler == null)
			return;
		adsmogoConfigCenter = adsmogoConfigInterface.getAdsmogoConfigCenter();
		if (adsmogoConfigCenter == null)
			return;
		// Only ad type 2 is served; any other type fails at once.
		if (adsmogoConfigCenter.getAdType() != 2) {
			L.e("AdsMOGO SDK", "nonsupport type");
			notifyRequestResult(false, null);
			return;
		}
		// The timeout is the base TIMEOUT_TIME plus 8000 ms.
		startTimer(TIMEOUT_TIME + 8000);
		density = AdsmogoScreenCalc.getDensity(activity);
		// 50 and 320 dp are converted to pixels with the screen density.
		bannerHeight = AdsmogoScreenCalc.convertToScreenPixels(50, density);
		bannerWidth = AdsmogoScreenCalc.convertToScreenPixels(320, density);
		adsmogoConfigCenter.adsMogoConfigDataList.getCurConfigData().getExtra();
		// A throwaway WebView is used only to read its default user agent string, then it is
		// released.
		userAgentWebView = new WebView(activity);
		userAgent = activity == null ? "" : userAgentWebView.getSettings().getUserAgentString();
		userAgentWebView = null;
		getRation();
		// A true return from scheduleTask is treated as failure and reported at once.
		if (scheduler.scheduleTask(new ApiRequestTask(this), 0, TimeUnit.SECONDS)) {
			notifyRequestResult(false, null);
		}

	}

	/**
	 * Uses adsmogoConfigCenter and ad, so it must run after handle and a successful parse.
	 */
	public final void reportClick() {
		AdsmogoCore adsmogoCore = adsMogoCoreReference.get();
		if (adsmogoCore != null) {
			adsmogoCore.countClick(getRation());
		}
		if (!clickReported) {
			clickReported = true;
			ApiCountRequestTask countRequestTask = new ApiCountRequestTask("2", adsmogoConfigCenter.getAppid(), ad.id);
			executor.schedule(countRequestTask, 0, TimeUnit.MILLISECONDS);
		}
	}

	@Override
	public Ration click() {
		return null;
	}
	
	@Override
	public void requestTimeOut() {
		// The current webView is passed with the failure and may still be null.
		L.e("AdsMOGO SDK", "API time out");
		notifyRequestResult(false, webView);
	}

	@Override
	public void clearCache() {
		
		// The banner WebView is cleared and released before the base clearing runs.
		if(webView != null){
			webView.clearView();
			webView = null;
		}
		super.clearCache();
	}
	/**
	 * Shows the ad of the ad server's answer (on the UI thread): its image, or else its text,
	 * linked to its page.
	 */
	static void loadUrl(APIAdapter adapter, String json) {
		adapter.parseAd(json);
		AxPxIxAxD ad = adapter.ad;
		// Fails when there is no ad, or when both its image and its text are empty.
		if (ad == null || (TextUtils.isEmpty(ad.img) && TextUtils.isEmpty(ad.text))) {
			adapter.notifyRequestResult(false, null);
			return;
		}
		// The image is preferred over the text, and every value is HTML-encoded so a quote cannot
		// end the attribute early. For example, img "a.png" and link "p" give <body
		// style='margin:0'><a href='p'><img src='a.png' width='100%' height='100%'/></a></body>.
		String content = TextUtils.isEmpty(ad.img) ? TextUtils.htmlEncode(ad.text)
				: "<img src='" + TextUtils.htmlEncode(ad.img) + "' width='100%' height='100%'/>";
		adapter.showBanner("<body style='margin:0'><a href='" + TextUtils.htmlEncode(ad.link_Url) + "'>" + content + "</a></body>");
	}

	@Override
	public void onPageComplete() {
		reportClick();
	}
}
