package hugh.android.app.adsmogo.adp.interstitial;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.display.AdsmogoLayout;
import hugh.android.app.adsmogo.display.NativeWebView;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.PublicCustom;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.mriad.view.AdsmogoRMWebView;
import hugh.android.app.adsmogo.util.AdsmogoRequestDomain;
import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

/**
 * The mogo custom ads (ration types 9 custom, 27 mogo, 45 exchange, 48 premium, 54 recommend).
 * The custom-ad server (cus.) answers with the ad as JSON (see PublicCustom). An image ad's image
 * is kept in a file and shown in a page; an html ad (type 6) is its page, a rich-media one in
 * the rich-media view. A press on an image ad is its click: its link opens in the in-app browser,
 * or, for an app, a download is offered. A "cc" ad takes clicks only inside its margins; a press
 * outside them is reported and brings up a cover, which a tap (or a touch on the ad) takes away,
 * showing the layout's close button.
 */
public class PublicCustomAdapter extends BannerApiAdapter {
	View adView;
	AdsmogoConfigCenter adConfig;
	PublicCustom publicCustom;
	View coverView;
	View closeView;
	AdsmogoConfigInterface overlay;
	ViewGroup layout;
	SplashShow splashShow;

	public PublicCustomAdapter(AdsmogoConfigInterface adsmogoConfigInterface, Ration ration) {
		super(adsmogoConfigInterface, ration);
	}

	/** A banner, or the ad of the splash (ad type 32), which the splash shows (SplashShow). */
	@Override
	public void handle() {
		if (!takeHost() || (configCenter.getAdType() != 32 && !begin())) {
			return;
		}
		adConfig = configCenter;
		overlay = configInterface;
		layout = configInterface instanceof ViewGroup ? (ViewGroup) configInterface : null;
		if (configCenter.getAdType() == 32) {
			splashShow = showCachedSplash();
		}
		configInterface.getScheduler().submit(new PublicCustomLoadRunnable(this, (byte) 0));
	}

	private static String requestTemplate(int type) {
		switch (type) {
		case 27:
			return AdsmogoRequestDomain.urlMogo;
		case 45:
			return AdsmogoRequestDomain.urlExchange;
		case 48:
			return AdsmogoRequestDomain.urlPremium;
		case 54:
			return AdsmogoRequestDomain.urlRecommend;
		default:
			return AdsmogoRequestDomain.urlCustom;
		}
	}

	/** The splash's (ad type 32) request, which also gives its place (adps) and the screen's orientation (dr). */
	private static String splashTemplate(int type) {
		switch (type) {
		case 45:
			return AdsmogoRequestDomain.urlExchange_splash;
		case 48:
			return AdsmogoRequestDomain.urlPremium_splash;
		case 54:
			return AdsmogoRequestDomain.urlRecommend_splash;
		default:
			return AdsmogoRequestDomain.urlCustom_splash;
		}
	}

	/** The ad of the custom-ad server for the ration, or null when it has none. */
	PublicCustom requestPublicCustom(String nid, int type) {
		boolean splash = adConfig.getAdType() == 32;
		String template = splash ? splashTemplate(type) : requestTemplate(type);
		int[] screen = { context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels };
		Object[] path = { adConfig.getAppid(), nid, adConfig.getAdType(), adConfig.getCountryCode(), screen[0], screen[1],
				GetUserInfo.getPackageName(context), GetUserInfo.getS2sNetworkType(context), GetUserInfo.getLanguage(),
				encode(android.os.Build.MODEL) };
		int slots = template.substring(0, template.indexOf('?')).split("%s", -1).length - 1;
		Object[] query = { GetUserInfo.getDeviceID(context), adConfig.getAdps(), orientation(), GetUserInfo.getImei(context),
				GetUserInfo.getAndroidId(context), GetUserInfo.getIDByMAC(context).replace(":", "") };
		Object[] args = new Object[slots + (splash ? 6 : 4)];
		System.arraycopy(path, 0, args, 0, slots);
		args[slots] = query[0];
		System.arraycopy(query, splash ? 1 : 3, args, slots + 1, splash ? 5 : 3);
		String url = AdsmogoRequestDomain.firstCusDomain + AdsmogoRequestDomain.getSecondDomain()
				+ AdsmogoRequestDomain.getThirdDomain() + String.format(template, args);
		try {
			JSONObject json = new JSONObject(get(url));
			PublicCustom ad = new PublicCustom();
			ad.type = json.getInt("type");
			ad.imageLink = json.getString("img");
			ad.link = json.optString("link");
			ad.appName = json.optString("name");
			ad.promptInstall = json.optInt("pit");
			ad.cpapkg = json.optString("pkg");
			ad.cpaiurl = json.optString("iurl");
			ad.cparurl = json.optString("rurl");
			ad.cpadurl = json.optString("durl");
			ad.cid = json.optString("cid");
			ad.cc = json.optString("cc");
			ad.rm = json.optInt("rm");
			ad.isDialog = json.optInt("dialog") == 1;
			ad.desc = json.optString("desc");
			ad.linkType = json.optInt("lt");
			ad.expiryDate = json.optString("ade");
			ad.showTime = json.optString("adt");
			return ad;
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "custom ad err:" + e);
			return null;
		}
	}

	/** The ad came (on the request's thread): its page or image (the splash's: its image) is got. */
	static void handlePublicCustom(PublicCustomAdapter adapter) {
		if (adapter.publicCustom.type == 6 && adapter.adConfig.getAdType() != 32) {
			adapter.configInterface.getHandler().post(new PublicCustomUrlRunnable(adapter, adapter.publicCustom.imageLink));
		} else {
			new PublicCustomImageLoader(adapter).run();
		}
	}

	/** "2" for a horizontal screen, else "1". */
	private String orientation() {
		return AdsmogoScreenCalc.getScreenIsHorizontal(context) ? "2" : "1";
	}

	/**
	 * The splash's ad goes into its cache (the preferences prefsName and the image file) for a
	 * later start; then the splash hears that it is cached, or that there is none.
	 */
	private void cacheSplash(String url, String prefsName) {
		if (!cacheSplashFile(url, prefsName)) {
			if (splashShow != null) {
				splashShow.onFailure();
			}
			return;
		}
		context.getSharedPreferences(prefsName, 0).edit().putString("link", publicCustom.link).putString("cid", publicCustom.cid)
				.putInt("linkType", publicCustom.linkType).putString("ade", publicCustom.expiryDate)
				.putString("adt", TextUtils.isEmpty(publicCustom.showTime) ? "2" : publicCustom.showTime).putString("dr", orientation())
				.putString("pkg", publicCustom.cpapkg).putInt("promptInstall", publicCustom.promptInstall)
				.putString("appName", publicCustom.appName).putInt("type", getRation().type).commit();
		configInterface.getHandler().post(new PublicCustomSplashShowRunnable(this));
	}

	/** Keeps the image in a file named in the preferences prefsName; then it is shown (the splash's: cached). */
	void loadImage(String url, String prefsName) {
		if (adConfig.getAdType() == 32) {
			cacheSplash(url, prefsName);
			return;
		}
		byte[] image = getBytes(url);
		File file = new File(context.getCacheDir(), prefsName + ".img");
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(image);
			out.close();
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "custom image err:" + e);
			notifyRequestResult(false, null);
			return;
		}
		context.getSharedPreferences(prefsName, 0).edit().putString(url, file.getAbsolutePath()).commit();
		configInterface.getHandler().post(new PublicCustomUrlRunnable(this, "file://" + file.getAbsolutePath()));
		configInterface.getHandler().post(new PublicCustomResultRunnable(this));
	}

	/** Builds the ad's view (on the UI thread) and loads the page at url, or shows the image at url. */
	void loadUrl(String url) {
		if (publicCustom.type == 6 && publicCustom.rm == 1) {
			AdsmogoRMWebView rmView = new AdsmogoRMWebView(activity, new RmViewListener(this), false);
			rmView.setOnTouchListener(new PublicCustomTouchListener(this));
			adView = rmView;
			rmView.loadUrl(url);
			return;
		}
		NativeWebView view = new NativeWebView(activity, adConfig.getIsJsCount());
		adView = view;
		view.getSettings().setJavaScriptEnabled(true);
		view.setWebViewClient(new PublicCustomBannerWebViewClient(this, (byte) 0));
		if (publicCustom.type == 6) {
			view.setOnTouchListener(new PublicCustomAdTouchListener(this));
			view.loadUrl(url);
		} else {
			view.setOnTouchListener(TextUtils.isEmpty(publicCustom.cc) ? new TouchTrackingListener(this) : new ClickAreaTouchListener(this));
			view.loadDataWithBaseURL("file:///", "<body style='margin:0'><img src='" + TextUtils.htmlEncode(url)
					+ "' width='100%' height='100%'/></body>", "text/html", "UTF-8", null);
		}
	}

	void notifyRequestResult(boolean succeed, View view) {
		sendResult(succeed, view);
	}

	/** The page started while its scripts count: the counting scripts go in. */
	void notifyRequestSucceed() {
		if (adView instanceof WebView && adConfig.getMogo_js() != null) {
			for (String js : adConfig.getMogo_js()) {
				((WebView) adView).loadUrl("javascript:" + js);
			}
		}
	}

	/** A press on the ad: the click opens. */
	void performClick() {
		handleClick();
	}

	/** Counts the click, unless the ad's scripts count. */
	void recordClick() {
		if (!adConfig.getIsJsCount()) {
			countClick();
		}
	}

	/** An app is offered for download (asked first when the host wants); else the link opens. */
	void handleClick() {
		if (TextUtils.isEmpty(publicCustom.link)) {
			return;
		}
		if (TextUtils.isEmpty(publicCustom.cpapkg)) {
			openLink(publicCustom.link);
		} else if (overlay.getDownloadIsShowDialog()) {
			boolean cn = "cn".equalsIgnoreCase(adConfig.getCountryCode());
			new AlertDialog.Builder(activity).setTitle(TextUtils.isEmpty(publicCustom.appName) ? (cn ? "提示" : "Message") : publicCustom.appName)
					.setMessage(cn ? "确定要下载吗?" : "Are you sure you want to download?")
					.setPositiveButton(cn ? "确认" : "OK", new InstallClickListener(this, null))
					.setNegativeButton(cn ? "取消" : "Cancel", new CancelDialogListener()).show();
		} else {
			onConfirmed();
		}
	}

	/** The download of the ad's app is confirmed: it starts. */
	void onConfirmed() {
		new InstallClickListener(this, null).onClick(null, 0);
	}

	@Override
	public void onPageComplete() {
		recordClick();
	}

	/** The download prompt is over: the host hears that the mogo dialog closed. */
	void closeAd() {
		if (layout instanceof AdsmogoLayout) {
			((AdsmogoLayout) layout).notifyCloseDialog();
		}
	}

	/** A touch on the ad while the cover is up fades the cover out. */
	void dismissAd() {
		if (closeView != null && closeView.getVisibility() == View.VISIBLE) {
			AlphaAnimation fade = new AlphaAnimation(1f, 0f);
			fade.setDuration(300);
			fade.setAnimationListener(new PublicCustomAnimationListener(this, 0, 0));
			closeView.startAnimation(fade);
		}
	}

	/** A press outside the click margins of a cc ad: reported, and the cover comes up. */
	static void handleOutsideTouch(PublicCustomAdapter adapter, int x, int y) {
		new PublicCustomClickReporter(adapter, x, y).start();
		if (adapter.layout == null) {
			return;
		}
		if (adapter.closeView == null) {
			adapter.closeView = adapter.coverView = new View(adapter.activity);
			adapter.closeView.setBackgroundColor(Color.argb(128, 0, 0, 0));
			adapter.layout.addView(adapter.closeView, new RelativeLayout.LayoutParams(-1, -1));
		}
		adapter.closeView.setOnTouchListener(new PublicCustomClickListener(adapter, x, y));
		adapter.closeView.setVisibility(View.VISIBLE);
		adapter.closeView.bringToFront();
	}

	/** An app of the ad is being downloaded: the custom-ad server hears of it. */
	static void handleRationType(PublicCustomAdapter adapter, int type) {
		final String url = AdsmogoRequestDomain.firstCusDomain + AdsmogoRequestDomain.getSecondDomain()
				+ AdsmogoRequestDomain.getThirdDomain() + String.format(AdsmogoRequestDomain.urlAction,
						adapter.adConfig.getAppid(), adapter.getRation().nid, type, adapter.publicCustom.cid,
						adapter.adConfig.getCountryCode(), adapter.adConfig.getAdType(), 2, GetUserInfo.getDeviceID(adapter.context));
		new Thread() {
			@Override
			public void run() {
				L.i("AdsMOGO SDK", "custom action " + url + ":" + new AdsmogoNetWorkHelper().getStatusCodeByGetType(url));
			}
		}.start();
	}

	/** The report of a press outside the click margins: 331, app id, type, cid, "x,y", imei, android id, mac, device id. */
	static String getClickUrlTemplate(PublicCustomAdapter adapter) {
		return AdsmogoRequestDomain.firstCusDomain + AdsmogoRequestDomain.getSecondDomain() + AdsmogoRequestDomain.getThirdDomain()
				+ "/tclk/%s/%s/%s/%s?cp=%s&imei=%s&anid=%s&mac=%s&uuid=%s";
	}
}
