package hugh.android.app.adsmogo.adp.interstitial;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.display.AdsmogoLayout;
import hugh.android.app.adsmogo.display.NativeWebView;
import hugh.android.app.adsmogo.encryption.MD5;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.model.obj.SX2XsXEXnXtXiXty;
import hugh.android.app.adsmogo.mriad.view.AdsmogoRMWebView;
import hugh.android.app.adsmogo.util.AdsmogoRequestDomain;
import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;
import hugh.android.app.adsmogo.util.AdsmogoUtil;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The mogo server-to-server banner (type 2000 and the s2s rations). The request is a signed
 * form posted to api2; the answer is XML (MogoADJson). It holds either the ad itself (ad_url or
 * ad_html, rich media when rm is 1), shown in a web view, or the networks the server mediates,
 * whose rations are run one after the other by an inner core (S2sAdapterCore) until one has an
 * ad. The answer's impression and click URLs and its sid go with the core's counts. A "cc" ad
 * opens a click only inside its margins; a touch outside them is reported and brings up a cover,
 * whose tap opens the held-back click.
 */
public class AdsmogoS2sAdapter extends BannerApiAdapter {
	private static final String REQUEST_URL = "http://api2.%s%s/ad/%s/%s/%s?imei=%s&anid=%s&mac=%s&uuid=%s";

	AdsmogoConfigCenter configData;
	AdsmogoLayout adLayout;
	SX2XsXEXnXtXiXty s2sEntity;
	View adView;
	View coverView;
	Object coverClickData;
	boolean coverHidden;
	boolean isRequested;
	float touchX;
	float touchY;
	int viewWidth;
	int viewHeight;
	int jsImageCount;
	int loadedImageCount;
	String clickUrl;
	/** scheme://sub.domain.com */
	String callbackUrlFormat = "%s://%s.%s.com";
	/** 331, app id, type, nid, "x,y", imei, android id, mac, device id */
	String secondClickUrlFormat;
	/** 331, app id, nid, sid, network type, filled (1 or 0), imei */
	String reimpressionUrlFormat;
	/** The splash's cache: preferences appid + "MOGO" + cacheKeySuffix. */
	String cacheKeySuffix;
	/** The screen's orientation the splash's ad is asked in ("2" horizontal, else "1"); it shows in the same one. */
	String drValue = "";
	List<String> adJsList;
	SplashShow splashShow;
	private S2sAdapterCore networkCore;
	private Ration network;

	public AdsmogoS2sAdapter(AdsmogoConfigInterface adsmogoConfigInterface, Ration ration) {
		super(adsmogoConfigInterface, ration);
	}

	@Override
	public void handle() {
		if (!takeHost()) {
			return;
		}
		configData = configCenter;
		if (configInterface instanceof AdsmogoLayout) {
			adLayout = (AdsmogoLayout) configInterface;
		}
		String domain = AdsmogoRequestDomain.getSecondDomain() + thirdDomain();
		secondClickUrlFormat = "http://api2." + domain + "/tclk/%s/%s/%s/%s?cp=%s&imei=%s&anid=%s&mac=%s&uuid=%s";
		reimpressionUrlFormat = "http://api2." + domain + "/reimp/%s/%s/%s/%s?nw=%s&fill=%s&imei=%s";
		cacheKeySuffix = String.valueOf(getRation().type);
		if (configCenter.getAdType() == 32) {
			drValue = AdsmogoScreenCalc.getScreenIsHorizontal(context) ? "2" : "1";
			splashShow = showCachedSplash();
		} else {
			startTimer(TIMEOUT_TIME);
		}
		readUserAgent();
		isRequested = true;
		configInterface.getScheduler().submit(new S2sRequestTask(this, (byte) 0));
	}

	private String thirdDomain() {
		if (TextUtils.isEmpty(getRation().thirdDomain)) {
			getRation().thirdDomain = AdsmogoRequestDomain.getThirdDomain();
		}
		return getRation().thirdDomain;
	}

	String getRequestUrl() {
		return String.format(REQUEST_URL, AdsmogoRequestDomain.getSecondDomain(), thirdDomain(), "331",
				configData.getAppid(), getRation().type, GetUserInfo.getImei(context), GetUserInfo.getAndroidId(context),
				GetUserInfo.getIDByMAC(context).replace(":", ""), GetUserInfo.getDeviceID(context));
	}

	/** Posts the request's form, signed; the answer's body, or null. */
	String httpRequestGetHtml(String url) {
		String mac = GetUserInfo.getIDByMAC(context);
		String imsi = GetUserInfo.getImsi(context);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		String location = configData.getLatitudeAndlongitude();
		String[] latLon = TextUtils.isEmpty(location) ? new String[0] : location.split(",");
		String[] values = { getRation().key, "0", "0", "2", GetUserInfo.getApplicationName(context), userAgent, mac,
				GetUserInfo.getImei(context), imsi, GetUserInfo.getS2sNetworkType(context),
				imsi.length() >= 5 ? imsi.substring(0, 5) : "", android.os.Build.MODEL,
				"Android_" + android.os.Build.VERSION.RELEASE, "" + metrics.widthPixels, "" + metrics.heightPixels,
				latLon.length > 1 ? latLon[1] + "," + latLon[0] : "", getRation().testmodel ? "0" : "1",
				GetUserInfo.getLanguage(), GetUserInfo.getAndroidId(context), android.os.Build.MANUFACTURER,
				GetUserInfo.IsCanUseSdCard() ? "1" : "0", GetUserInfo.getLac(context), GetUserInfo.getCell(context),
				"" + metrics.density, GetUserInfo.getPackageName(context),
				AdsmogoScreenCalc.getScreenIsHorizontal(context) ? "2" : "1", "" + configData.getAdType(),
				AdsmogoUtil.cpaServiceState, GetUserInfo.isTabletDevice(context) ? "2" : "1" };
		String[] names = { "P01", "P02", "P03", "P04", "P05", "P11", "P12", "P13", "P14", "P16", "P17", "P18", "P19",
				"P20", "P21", "P22", "P23", "P24", "P25", "P26", "P27", "P28", "P29", "P30", "P31", "P32", "P33", "P35",
				"P37" };
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		for (int i = 0; i < names.length; i++) {
			params.add(new BasicNameValuePair(names[i], values[i]));
		}
		try {
			HttpPost post = new HttpPost(url);
			post.setHeader("AuthKey", "mogo_sdk");
			post.setHeader("Signature", MD5.MD5Encode("331" + configData.getAppid() + getRation().type + getRation().key + mac));
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			return new AdsmogoNetWorkHelper(TIMEOUT_TIME).getContentByPostType(post);
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "s2s request err:" + e);
			return null;
		}
	}

	/**
	 * The ad of the answer; its report URLs and sid go with the counts of this request. A rich
	 * media ad's page is fetched here.
	 */
	public SX2XsXEXnXtXiXty parseS2sXml(String xml) throws XmlPullParserException, IOException {
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(new StringReader(xml));
		SX2XsXEXnXtXiXty s2s = null;
		List<String> urls = null;
		Ration nw = null;
		HashMap<String, String> nwKey = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			String tag = parser.getName();
			if (event == XmlPullParser.END_TAG && "nw".equals(tag) && nw != null) {
				nw.key = nwKey.size() == 1 ? nwKey.values().iterator().next() : new JSONObject(nwKey).toString();
				s2s.getNetworks().add(nw);
				nw = null;
			}
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			if ("MogoADJson".equals(tag)) {
				s2s = new SX2XsXEXnXtXiXty();
			} else if (s2s == null) {
				continue;
			} else if (nw != null) {
				nwKey.put(tag, parser.nextText());
			} else if ("imp_url".equals(tag)) {
				s2s.setImp_url(new ArrayList<String>());
				urls = s2s.getImp_url();
			} else if ("clk_url".equals(tag)) {
				s2s.setClk_url(new ArrayList<String>());
				urls = s2s.getClk_url();
			} else if ("jsurl".equals(tag)) {
				s2s.setMogo_adjs_url(new ArrayList<String>());
				urls = s2s.getMogo_adjs_url();
			} else if ("url".equals(tag)) {
				if (urls != null) {
					urls.add(parser.nextText());
				}
			} else if ("networks".equals(tag)) {
				s2s.setNetworks(new ArrayList<Ration>());
			} else if ("nw".equals(tag) && s2s.getNetworks() != null) {
				nw = new Ration();
				nw.type = Integer.parseInt(parser.getAttributeValue(0)) - 2000;
				nwKey = new HashMap<String, String>();
			} else {
				setField(s2s, tag, parser);
			}
		}
		if (s2s == null) {
			return null;
		}
		if (s2s.getRm() == 1 && !TextUtils.isEmpty(s2s.getAd_url())) {
			s2s.setRmHtml(new AdsmogoNetWorkHelper(TIMEOUT_TIME).getContentByGetType(s2s.getAd_url()));
		}
		if (RIBAdcount != null) {
			RIBAdcount.setImpList(s2s.getImp_url());
			RIBAdcount.setClickList(s2s.getClk_url());
			RIBAdcount.setS2sSid(s2s.getSid());
			RIBAdcount.setS2sKey(getRation().key);
			RIBAdcount.setS2sType("" + getRation().type);
		}
		return s2s;
	}

	private static void setField(SX2XsXEXnXtXiXty s2s, String tag, XmlPullParser parser) throws XmlPullParserException, IOException {
		if ("status".equals(tag)) {
			s2s.setStatus(Integer.parseInt(parser.nextText().trim()));
		} else if ("type".equals(tag)) {
			s2s.setType(Integer.parseInt(parser.nextText().trim()));
		} else if ("la_type".equals(tag)) {
			s2s.setLa_type(Integer.parseInt(parser.nextText().trim()));
		} else if ("rm".equals(tag)) {
			s2s.setRm(Integer.parseInt(parser.nextText().trim()));
		} else if ("pit".equals(tag)) {
			s2s.setPromptInstall(Integer.parseInt(parser.nextText().trim()));
		} else if ("ad_url".equals(tag)) {
			s2s.setAd_url(parser.nextText());
		} else if ("ad_html".equals(tag)) {
			s2s.setAd_html(parser.nextText());
		} else if ("title".equals(tag) || "name".equals(tag)) {
			s2s.setTitle(parser.nextText());
		} else if ("wh".equals(tag)) {
			s2s.setWh(parser.nextText());
		} else if ("sid".equals(tag)) {
			s2s.setSid(parser.nextText());
		} else if ("adid".equals(tag)) {
			s2s.setAdid(parser.nextText());
		} else if ("cc".equals(tag)) {
			s2s.setCc(parser.nextText());
		} else if ("pkg".equals(tag)) {
			s2s.setPkg(parser.nextText());
		} else if ("durl".equals(tag)) {
			s2s.setDurl(parser.nextText());
		} else if ("iurl".equals(tag)) {
			s2s.setIurl(parser.nextText());
		} else if ("rurl".equals(tag)) {
			s2s.setRurl(parser.nextText());
		} else if ("img".equals(tag)) {
			s2s.setImgUrl(parser.nextText());
		} else if ("adt".equals(tag)) {
			s2s.setAdt(parser.nextText());
		} else if ("ade".equals(tag)) {
			s2s.setAde(parser.nextText());
		} else if ("link".equals(tag)) {
			s2s.setLink(parser.nextText());
		}
	}

	/** No network to mediate: the answer's own ad is shown, if it has one. */
	void handleEmptyNetworks() {
		if (s2sEntity.getStatus() != 1 || (TextUtils.isEmpty(s2sEntity.getAd_url()) && TextUtils.isEmpty(s2sEntity.getAd_html()))) {
			L.e("AdsMOGO SDK", "s2s answer has no ad");
			sendResult(false, null);
			return;
		}
		configInterface.getHandler().post(new DelayedAdapterTask(this, (byte) 0));
	}

	/** Builds the view of the answer's ad (on the UI thread); its page decides the result. */
	void runDelayedTask() {
		int width = 320;
		int height = 50;
		String[] wh = TextUtils.isEmpty(s2sEntity.getWh()) ? new String[0] : s2sEntity.getWh().split(",");
		if (wh.length > 1) {
			try {
				width = Integer.parseInt(wh[0].trim());
				height = Integer.parseInt(wh[1].trim());
			} catch (NumberFormatException e) {
				L.e("AdsMOGO SDK", "s2s wh err:" + s2sEntity.getWh());
			}
		}
		viewWidth = AdsmogoScreenCalc.convertToScreenPixels(width, context);
		viewHeight = AdsmogoScreenCalc.convertToScreenPixels(height, context);
		String rmPage = s2sEntity.getRm() == 1 ? AdsmogoRMWebView.withBridge(
				TextUtils.isEmpty(s2sEntity.getRmHtml()) ? s2sEntity.getAd_html() : s2sEntity.getRmHtml()) : null;
		if (rmPage != null) {
			AdsmogoRMWebView rmView = new AdsmogoRMWebView(activity, new S2sRmViewListener(this), false);
			rmView.setOnTouchListener(new S2sTouchDownListener(this));
			adView = rmView;
			rmView.loadDataWithBaseURL(s2sEntity.getAd_url(), rmPage, "text/html", "UTF-8", null);
			return;
		}
		NativeWebView view = new NativeWebView(activity, configData.getIsJsCount());
		adView = view;
		view.getSettings().setJavaScriptEnabled(true);
		view.getSettings().setDefaultTextEncodingName("UTF-8");
		view.setWebViewClient(new S2sWebViewClient(this));
		view.setOnTouchListener(new S2sTouchListener(this));
		if (!TextUtils.isEmpty(s2sEntity.getAd_url())) {
			view.loadUrl(s2sEntity.getAd_url());
		} else {
			String html = s2sEntity.getAd_html();
			String load = String.format(callbackUrlFormat, "adsmogo", "www", "adsmogo") + "?action=load";
			for (int at = html.indexOf(load); at >= 0; at = html.indexOf(load, at + 1)) {
				jsImageCount++;
			}
			view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		}
	}

	@Override
	void sendResult(boolean succeed, View view) {
		if (view == adView && adView != null) {
			sendResult(succeed, view, viewWidth, viewHeight);
		} else {
			super.sendResult(succeed, view);
		}
	}

	/** Runs the next network of the answer; when none is left, the request fails. */
	void resetByRequestAdFail() {
		if (network != null) {
			new ReimpressionThread(this, false, "" + (network.type + 2000)).start();
			network = null;
		}
		ArrayList<Ration> networks = s2sEntity == null ? null : s2sEntity.getNetworks();
		if (!isRequested || adLayout == null || networks == null || networks.isEmpty()) {
			sendResult(false, null);
			return;
		}
		network = networks.remove(0);
		if (networkCore == null) {
			networkCore = new S2sAdapterCore(this, adLayout);
		}
		networkCore.handleRation(network);
	}

	/** A mediated network has its ad (the inner core set the ration's type to its 2000 + type). */
	void handleRequestResult(boolean succeed, ViewGroup view, boolean wrap) {
		handleRequestResult(succeed, view, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	}

	void handleRequestResult(boolean succeed, ViewGroup view, int width, int height) {
		if (network != null) {
			new ReimpressionThread(this, succeed, "" + getRation().type).start();
			network = null;
		}
		adView = view;
		sendResult(succeed, view, width, height);
	}

	/** Tells the s2s server whether a mediated network (its 2000 + type) filled. */
	String buildReimpressionUrl(int filled, String networkType) {
		return String.format(reimpressionUrlFormat, 331, configData.getAppid(), getRation().nid, s2sEntity.getSid(),
				networkType, filled, GetUserInfo.getImei(context));
	}

	/** The page started: the ad's counting scripts go in, then the handshake that starts them. */
	void sendJsCount() {
		if (!(adView instanceof WebView) || adJsList == null) {
			return;
		}
		WebView view = (WebView) adView;
		for (String js : adJsList) {
			view.loadUrl("javascript:" + js);
		}
		String ins = "http://ins." + AdsmogoRequestDomain.getSecondDomain() + AdsmogoRequestDomain.getThirdDomain() + "/ins/";
		HashMap<String, String> nidAndType = new HashMap<String, String>();
		nidAndType.put(getRation().nid + "|" + getRation().type, getRation().nid + "|" + getRation().type);
		String[] wh = TextUtils.isEmpty(s2sEntity.getWh()) ? new String[] { "320", "50" } : s2sEntity.getWh().split(",");
		view.loadUrl(AdsmogoUtil.buildInitScript(context, "25", configData.getAdType(),
				ins + "req" + AdsmogoRequestDomain.js_fifthFullUrl, ins + "imp" + AdsmogoRequestDomain.js_fifthFullUrl,
				ins + "clk" + AdsmogoRequestDomain.js_fifthFullUrl,
				String.format(AdsmogoRequestDomain.js_s2sClickUrl, AdsmogoRequestDomain.getSecondDomain(), AdsmogoRequestDomain.getThirdDomain()),
				AdsmogoUtil.joinValues(nidAndType), "" + getRation().type, getRation().nid, configData.getAppid(),
				configData.getCountryCode(), new JSONArray(s2sEntity.getImp_url() == null ? new ArrayList<String>() : s2sEntity.getImp_url()),
				new JSONArray(s2sEntity.getClk_url() == null ? new ArrayList<String>() : s2sEntity.getClk_url()),
				wh[0], wh.length > 1 ? wh[1] : "50", "0"));
	}

	/** A click on the ad; the core counts it, unless the ad's scripts count. */
	void onAdClicked() {
		if (!configData.getIsJsCount()) {
			countClick();
		}
	}

	@Override
	public void onPageComplete() {
		onAdClicked();
	}

	/** A click of the ad opens: a download (asked first when the host wants) or its page. */
	static void openUrl(AdsmogoS2sAdapter adapter, String url) {
		SX2XsXEXnXtXiXty s2s = adapter.s2sEntity;
		int action = s2s.isDownloadExtension() ? s2s.getLa_type2() : s2s.getLa_type();
		if (action != 2) {
			adapter.openLink(url);
		} else if (adapter.configInterface.getDownloadIsShowDialog()) {
			boolean cn = "cn".equalsIgnoreCase(adapter.configData.getCountryCode());
			new AlertDialog.Builder(adapter.activity).setTitle(TextUtils.isEmpty(s2s.getTitle()) ? (cn ? "提示" : "Message") : s2s.getTitle())
					.setMessage(cn ? "确定要下载吗?" : "Are you sure you want to download?")
					.setPositiveButton(cn ? "确认" : "OK", new InstallDialogListener(adapter, url, s2s.getClk_url()))
					.setNegativeButton(cn ? "取消" : "Cancel", new CancelDialogListener()).show();
		} else {
			new InstallDialogListener(adapter, url, s2s.getClk_url()).onClick(null, 0);
		}
	}

	/** A press outside the click margins of a cc ad: reported, and the cover comes up. */
	static void handleOutsideTouch(AdsmogoS2sAdapter adapter, int x, int y) {
		new S2sClickUrlThread(adapter, x, y).start();
		if (adapter.adLayout == null) {
			return;
		}
		if (adapter.coverView == null) {
			adapter.coverView = new View(adapter.activity);
			adapter.coverView.setBackgroundColor(Color.argb(128, 0, 0, 0));
			adapter.adLayout.addView(adapter.coverView, new RelativeLayout.LayoutParams(-1, -1));
		}
		adapter.coverClickData = adapter.clickUrl;
		adapter.coverView.setOnTouchListener(new S2sCloseTouchListener(adapter, x, y));
		adapter.coverView.setVisibility(View.VISIBLE);
		adapter.coverView.bringToFront();
	}

	/** A touch on the ad while the cover is up fades the cover out. */
	void dismissCover(int x, int y) {
		AlphaAnimation fade = new AlphaAnimation(1f, 0f);
		fade.setDuration(300);
		fade.setAnimationListener(new S2sAnimationListener(this));
		coverView.startAnimation(fade);
	}

	/** The cover was tapped: the click it held back opens. */
	void handleCoverClick(Object data) {
		if (data instanceof String) {
			openUrl(this, (String) data);
		} else {
			onAdClicked();
		}
	}

	/** Keeps the splash's image where the splash reads it; then the splash hears that the ad is cached. */
	void cacheSplashImage(String url, String prefsName) {
		if (!cacheSplashFile(url, prefsName)) {
			if (splashShow != null) {
				splashShow.onFailure();
			}
			return;
		}
		configInterface.getHandler().post(new SplashShowRunnable(this));
	}

	@Override
	public void requestTimeOut() {
		isRequested = false;
		sendResult(false, adView);
	}

	@Override
	public void finish() {
		isRequested = false;
		super.finish();
	}

	@Override
	public void clearCache() {
		if (networkCore != null) {
			networkCore.release();
			networkCore = null;
		}
		super.clearCache();
	}
}
