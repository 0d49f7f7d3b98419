/*
 * Requests one interstitial ad over HTTP, turns the XML reply into an SX2XsXEXnXtXiXty record, and
 * shows it in a web view. The view appears in a full-screen dialog, a rich-media dialog, a pop-up
 * dialog or a separate activity. handle() reads config, starts a timeout timer and launches
 * S2sRequestRunnable on a new thread; the request, parse and JS-loading methods here, along with
 * the static loadAdContent and s2sShowApiAd, share the fields s2sData, webView, jsState, isAdPop,
 * isLandscape and configCenter. postRequest signs with appId, rationKey and mac, which
 * buildRequestUrl and buildRequestParams store, so buildRequestUrl must run before postRequest.
 * parseS2sXml may overwrite the ration's type and nid, and sendInterstitialRequestResult(false)
 * puts the constructor's values back; clicks go through handleClick, which dispatches on la_type
 * and mirrors each action to the NativeWebView bridge.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import hugh.android.app.adsmogo.adapter.AdapterHelper;
import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.display.AdsmogoWebView;
import hugh.android.app.adsmogo.display.RichMediaDialog;
import hugh.android.app.adsmogo.display.NativeWebView;
import hugh.android.app.adsmogo.display.ShowFullScreenDialog;
import hugh.android.app.adsmogo.display.ShowInfoDialog;
import hugh.android.app.adsmogo.controller.AdsmogoJsSingleton;
import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.controller.AdsmogoSendClickSingleton;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.encryption.MD5;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.itl.AdsmogoInterstitialCore;
import hugh.android.app.adsmogo.itl.InterstitialAdapterRegistry;
import hugh.android.app.adsmogo.itl.InterstitialDialog;
import hugh.android.app.adsmogo.model.obj.Extra;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.model.obj.SX2XsXEXnXtXiXty;
import hugh.android.app.adsmogo.mriad.view.AdsmogoRMWebView;
import hugh.android.app.adsmogo.util.AdsmogoRequestDomain;
import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;
import hugh.android.app.adsmogo.util.AdsmogoUtil;
import hugh.android.app.adsmogo.util.AdsmogoUtilTool;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;
import hugh.android.app.adsmogo.util.RepeatCheck;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Interstitial variant of AdsmogoAdapter; the config reference, ration, timers, listeners and
 * RIBInterstitialCount used below are inherited, not declared here.
 */
public class AdsmogoItlAdapter extends AdsmogoAdapter{

	/**
	 * Snapshot of the ration's nid and type at construction. parseS2sXml overwrites
	 * getRation().type from the reply's type tag and getRation().nid from adid, and a failed
	 * request restores both from here so the shared ration is left as configured.
	 */
	private String originalNid = "";
	private int originalType = 0;

	/**
	 * Both are filled as side effects: appId by buildRequestUrl, rationKey by buildRequestParams.
	 * postRequest hashes them into its Signature header, so each is null until its producer has
	 * run.
	 */
	private String appId; // 应用id
	private String rationKey; // 渠道key
	
	RichMediaDialog richMediaDialog;
	
	/**
	 * Filled in handle() from a throwaway WebView's default settings and sent as P11; stays empty
	 * if that WebView cannot be created.
	 */
	private String userAgent = ""; // useragent

	/**
	 * 内核开始启动的标记
	 */
	int jsState = -1;
	/**
	 * 已加载完成的图片数
	 */
	int loadedCount = 0;
	/**
	 * js发送sendhand的标示
	 */
	int handshakeFlag = 0;
	
	/**
	 * Set by buildRequestParams from the screen at request time and not refreshed at show time.
	 * showInterstitialAd uses it to choose the landscape or portrait sizing branch, and it is sent
	 * as P32 ("2" landscape, "1" otherwise).
	 */
	private boolean isLandscape = false;// 当前activity是否为横屏显示
	
	public Handler handler = new S2sHandler(this);// handler用于请求网络
	/**
	 * 请求地址模板
	 */
	private String requestUrlFormat = "http://api2.%s%s/ad/%s/%s/%s?imei=%s&anid=%s&mac=%s&uuid=%s";
	/**
	 * 地址格式：协议://子域名.域名.com
	 */
	String urlFormat = "%s://%s.%s.com";
	
	/**
	 * Set only in handle(); the other methods fetch the activity afresh from the weak reference,
	 * which yields null once the activity is gone.
	 */
	private Activity activity; // 广告渲染的Activity

	/**
	 * Parsed ad reply. Null means no ad, which loadAdContent reports as a failed request and on
	 * which handleClick returns early.
	 */
	SX2XsXEXnXtXiXty s2sData;// 返回对象实体
	/**
	 * Created only by showInterstitialAd's non-rm, non-video, non-pop path. While set, handleClick
	 * and closeInterstitialAD tell a NativeWebView bridge closeAd and close it.
	 */
	private ShowFullScreenDialog fullScreenDialog;// 全屏对象
	/**
	 * Screen density, set by handle() and again by s2sShowApiAd. buildRequestParams sends its text
	 * as P30, so it reads 0.0 if the params are built before either.
	 */
	double density;
	/**
	 * 默认值延迟关闭时间
	 */
	private int autoCloseTime = 0;
	/**
	 * 默认取值延迟关闭是否点击
	 */
	private int extraIb = 1;
	
	/**
	 * 中转使用，接收对象
	 */
	WebView webView;
	/**
	 * 是否为弹出式js
	 */
	boolean isAdPop = false;
	/**
	 * Assigned only for ad_pop replies in loadAdContent and used only by showInterstitialAd's
	 * pop-up branch.
	 */
	InterstitialDialog interstitialDialog;
	/**
	 * js内容
	 */
	private List<String> mogoJsList = null;
	/**
	 * 接口配置中心对象
	 */
	AdsmogoConfigCenter configCenter;
	

	/**
	 * 构造函数
	 * @param adsMogoConfigInterface
	 * @param ration
	 */
	public AdsmogoItlAdapter(AdsmogoConfigInterface adsMogoConfigInterface, Ration ration){
		super(adsMogoConfigInterface, ration);
		// Kept so sendInterstitialRequestResult can undo the changes parseS2sXml makes to the
		// shared ration object.
		originalNid = ration.nid;
		originalType = ration.type;
		L.d("AdsMOGO SDK", "start AdsmogoItlAdapter");
	}

	

	/**
	 * xml 解析方法
	 * @param xml
	 * @param pn 包名标签
	 * @param opt 选项标签，值0为去重选择，1为下载扩展
	 * @return 解析结果，出错时为null
	 */
	private S2sStringPair parseMogoAdXml(InputStream xml,String pn,String opt) {
		// First-pass scan that extracts only the texts of the pn and opt tags into an
		// S2sStringPair; for example, a root holding pn "a.b" and opt "1" gives ("a.b", "1"). The
		// pair is created only at a MogoADJson start tag, so pn or opt seen before it are dropped,
		// and a second MogoADJson replaces the pair.
		S2sStringPair s2SParseResult = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance(); 
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(xml, "UTF-8");
			int evtType=parser.getEventType();
			while(evtType != XmlPullParser.END_DOCUMENT){ 
				String tag = parser.getName();
				switch(evtType){
				case XmlPullParser.START_TAG:
					if("MogoADJson".equals(tag)){
						s2SParseResult = new S2sStringPair((byte) 0);// 首次执行时创建对象
					}else if(pn.equals(tag)){
						if (s2SParseResult != null) {
							s2SParseResult.setFirst(parser.nextText());
						}
					}else if(opt.equals(tag)){
						if (s2SParseResult != null) {
							s2SParseResult.setSecond(parser.nextText());
						}
					}
					
					break;
				}
				evtType=parser.next();
			}
		} catch (Exception e) {
			// Any parse error discards what was collected; the caller treats null as having no
			// pn/opt, which skips the install check.
			s2SParseResult = null;
		}
		return s2SParseResult;
	}
	
	/**
	 * 转为json字符串
	 * 
	 * @param values
	 * @return
	 */
	private static String toJsonString(HashMap<String, String> values) {
		// Serialises a flat string map to JSON text, e.g. {k1=a, k2=b} becomes
		// {"k1":"a","k2":"b"}; null input or any failure gives null. parseS2sXml uses it when a
		// network entry has more than one extra tag.
		if (values != null) {
			try {
				JSONObject json = new JSONObject(values);
				return json.toString();
			} catch (Exception e) {
			}
		}
		return null;
	}
	
	/**
	 * 请求方法
	 * 
	 * @param url
	 * 
	 * @return 响应内容，失败时为null
	 */
	final String postRequest(String url) {
		// Sends one synchronous POST with the form from buildRequestParams and returns the body
		// text only on HTTP 200. Any other status is logged and gives null, as does any exception
		// such as a timeout. It blocks for up to TIMEOUT_TIME per connect and per read, so it
		// cannot run on the Android main thread.
		String resultStr = null;
		BasicHttpParams httpParameters = new BasicHttpParams();  
		HttpConnectionParams.setConnectionTimeout(httpParameters, TIMEOUT_TIME);  
		HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT_TIME);  
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		HttpPost httpPost = new HttpPost(url);
		httpPost.setHeader("AuthKey", "mogo_sdk");
		// Built before the Signature header because buildRequestParams stores the rationKey and
		// mac fields that the signature reads on the next line.
		List<NameValuePair> params = buildRequestParams();
		// Signature is the MD5 of "331" + appId + ration type + rationKey + mac. This mac keeps
		// its colons, while buildRequestUrl strips them for the URL. If buildRequestUrl has not
		// run yet, appId contributes the text "null".
		httpPost.setHeader("Signature", MD5.MD5Encode("331" + appId + getRation().type  + rationKey  + mac));
		// httpPost的参数
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = httpClient.execute(httpPost);
	
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				resultStr = EntityUtils.toString(response.getEntity());
			} else {
				L.e("AdsMOGO SDK","S2S StatusCode :" + response.getStatusLine().getStatusCode());
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK","httpRequesGetHtml err:" + e);
		}
		return resultStr;
	}
	
	/**
	 * 请求第一级地址
	 * 
	 * @return 请求地址
	 */
	final String buildRequestUrl() {
		// 	"http://api2.%s%s/ad/%s/%s/%s?imei=%s&anid=%s&mac=%s&uuid=%s";
		String requestUrl = null;
		
		// The same device identifiers also go into the POST body built by buildRequestParams,
		// which adds many more.
		String imei = GetUserInfo.getImei(activity);
		String anid = GetUserInfo.getAndroidId(activity);
		// Colons are stripped for the URL, e.g. "0a:1b:2c" becomes "0a1b2c".
		String mac = GetUserInfo.getIDByMAC(activity).replace(":", "");
		String uuid = GetUserInfo.getDeviceID(activity);
		// Side effect: this sets the appId field that postRequest signs with. A missing config
		// reference throws here, outside the try.
		appId = adsMogoConfigInterfaceReference.get().getAdsmogoConfigCenter()
				.getAppid();
		String adType = getRation().type + "";
		try {
			// Fills the nine %s slots of requestUrlFormat in order: second-level domain,
			// third-level domain from chooseThirdDomain (which may cache one on the ration), the
			// fixed "331", appId, ration type, then imei, anid, mac and uuid. A format failure is
			// logged and null is returned.
			requestUrl = String.format(requestUrlFormat,
					AdsmogoRequestDomain.getSecondDomain(),
					chooseThirdDomain(),
					"331",
					appId,
					adType,
					imei,anid,mac,uuid);
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "getRequestUtl err:" + e);
		}
		return requestUrl;
	}
	
	/**
	 * 按广告宽高计算尺寸，然后在主线程中展示广告
	 * 
	 * @param adapter
	 */
	static void s2sShowApiAd(AdsmogoItlAdapter adapter) {
		// Derives the ad size from wh written as "W,H". "300,250" gives 300×250, and "abc,250"
		// gives 320×400 because width is replaced only after both numbers parse. A single value
		// like "300", or an empty wh, gives 320×50. It then refreshes density and posts
		// AdsmogoItlAdapterRunnable to the core's handler; with no handler, nothing is posted.
		int width = 320;
		L.i("AdsMOGO SDK", "s2sShowApiAd");
		int height;
		if (!TextUtils.isEmpty(adapter.s2sData.getWh())) {
			String[] wh = adapter.s2sData.getWh().split(",");
			if (wh.length > 1) {
				try {
					int parsedWidth = Integer.parseInt(wh[0]);
					height = Integer.parseInt(wh[1]);
					width = parsedWidth;
				} catch (Exception e) {
					height = 400;
				}
			} else {
				height = 50;
			}
		} else {
			height = 50;
		}
		adapter.density = AdsmogoScreenCalc.getDensity(adapter.adsMogoConfigInterfaceReference.get()
				.getActivityReference().get());
		AdsmogoScreenCalc.convertToScreenPixels(width, adapter.density);
		AdsmogoScreenCalc.convertToScreenPixels(height, adapter.density);
		Handler coreHandler = adapter.adsMogoConfigInterfaceReference.get().getHandler();
		if (coreHandler != null) {
			coreHandler.post(new AdsmogoItlAdapterRunnable(adapter, (byte) 0));
		}
	}
	
	/**
	 * 通知web容器点击后处理点击事件
	 * 
	 * @param adapter
	 * @param url 点击地址
	 */
	static void handleWebClick(AdsmogoItlAdapter adapter, String url) {
		// Web-view click entry. When the view is a NativeWebView, its bridge is told of the click
		// with the ad's sid and type first; the shared handleClick then performs the action, and
		// other view types skip the bridge call.
		if (adapter.webView != null && adapter.webView instanceof NativeWebView) {
			((NativeWebView) adapter.webView).bridge.onClick(url, adapter.s2sData.getSid(), "" + adapter.s2sData.getType());
		}
		adapter.handleClick(url);
	}
	
	/**
	 * 处理点击事件
	 * 
	 * @param url 点击地址
	 */
	final void handleClick(String url) {
		// Performs the ad's click action for url. Each branch below either sends bridge event 2
		// (event 1 for la_type 3) to a NativeWebView and may count the click natively, or opens
		// something for the user first.
		Activity activity = null;
		// Any broken link in the reference chain leaves activity null instead of throwing.
		try {
			activity = adsMogoConfigInterfaceReference.get().getActivityReference().get();
		} catch (Exception e) {
		}
		// Silent no-op when the activity is gone, no ad was parsed or url is empty; nothing is
		// counted or sent to the bridge.
		if (activity == null || s2sData == null || TextUtils.isEmpty(url)) {
			return;
		}
		
		Uri uri = Uri.parse(url);
		// URL list from the current config data, passed on to the download and open-URL helpers.
		List<String> urlList = adsMogoConfigInterfaceReference.get()
				.getAdsmogoConfigCenter().adsMogoConfigDataList.getCurConfigData().getUrlList();
		// la_type2 applies only to download-extension ads, which parseS2sXml marks when it reads
		// ad_url2 or ad_html2; all others use la_type.
		int la_type = 0;
		
		if (s2sData.isDownloadExtension()) {
			la_type = s2sData.getLa_type2();// 下载扩展
		}else {
			la_type = s2sData.getLa_type();// 走广告点击类型
		}
		switch (la_type) {
		case 1:// 发送邮件
			try {
				activity.startActivity(new Intent(android.content.Intent.ACTION_SENDTO,uri));
			} catch (Exception e) {
				L.e("AdsMOGO SDK","s2s Can't mailto:" + e);
			}

			if(webView!= null && webView instanceof NativeWebView){
				((NativeWebView) webView).bridge.sendEvent(2);
			}
			// The native count runs only when getIsJsCount() is false, which loadJsScripts sets
			// when no ad JS was chosen; this guard recurs in every counting branch.
			if (!configCenter.getIsJsCount()) {
				sendInterstitialClickCount();
			}
			break;
		case 2:// 应用下载
			// Lat "0" downloads straight away. Any other lat first shows ShowInfoDialog with icon,
			// description and images, passing InfoDialogCallback. On that path no click count is
			// sent here, and a NativeWebView bridge also gets the install info.
			if (s2sData.getLat().trim().equals("0")) {// 外链方式下载
				AdsmogoUtilTool.startDownload(s2sData.getPromptInstall(),url, s2sData.getTitle(),activity
						, s2sData.getPkg(),s2sData.getIurl() ,s2sData.getRurl() ,s2sData.getDurl(),urlList);
				if(webView!= null && webView instanceof NativeWebView){
					((NativeWebView) webView).bridge.sendEvent(2);
				}
				if (!configCenter.getIsJsCount()) {
					sendInterstitialClickCount();
				}
			}else {
				// Orientation is read from the current configuration; a square or undefined
				// orientation leaves false.
				int orientationType = activity.getResources().getConfiguration().orientation;
				boolean isLandscape = false;
				if (orientationType == Configuration.ORIENTATION_LANDSCAPE) {
					isLandscape = true;
				} else if (orientationType == Configuration.ORIENTATION_PORTRAIT) {
					isLandscape = false;
				}
				if(webView!= null && webView instanceof NativeWebView){
					((NativeWebView) webView).bridge.sendEvent(2);
				}
				
				AdsmogoInterstitialCore reference = adsMogoInterstitialCoreReference.get();
				new ShowInfoDialog(activity,s2sData.getAppIcon(),s2sData.getTitle(),
						s2sData.getApp_desc(),s2sData.getAppImage(),url,s2sData.getPromptInstall(),
						s2sData.getPkg(), s2sData.getIurl(), s2sData.getRurl(),s2sData.getDurl(),
						isLandscape,configCenter.getPngSize(),new InfoDialogCallback(this, reference),urlList).show();
				if(webView!= null && webView instanceof NativeWebView){
					((NativeWebView) webView).bridge.setInstallInfo("", getRation().type + "", s2sData.getTitle(), s2sData.getPromptInstall() + "");
				}
			}
			break;
		case 3:// 点击展现为webview
			// Event 1 rather than 2 for the in-app web page case.
			if(webView!= null && webView instanceof NativeWebView){
				((NativeWebView) webView).bridge.sendEvent(1);
			}
			L.d("AdsMOGO SDK","s2s La_type : 3");
			AdsmogoSendClickSingleton.getInstance();
			AdsmogoJsSingleton.getInstance();
			// The adapter's toString() is the key under which it is put in both singleton maps,
			// and the same key goes into the bundle as "sendClickSingleton".
			String webViewMapId = toString();
			try {
				AdsmogoJsSingleton.getAdapterMap().put(webViewMapId, this);
				AdsmogoSendClickSingleton.getAdapterMap().put(webViewMapId, this);
				Intent intent = new Intent(activity, AdsmogoWebView.class);
				Bundle bundle = new Bundle();
				// The four download fields are added only when at least one is non-empty; title,
				// promptInstall and link are always added.
				if (!TextUtils.isEmpty(s2sData.getDurl()) || !TextUtils.isEmpty(s2sData.getIurl()) 
						|| !TextUtils.isEmpty(s2sData.getRurl()) || !TextUtils.isEmpty(s2sData.getPkg())) {
					bundle.putString("durl", s2sData.getDurl());
					bundle.putString("iurl", s2sData.getIurl());
					bundle.putString("rurl", s2sData.getRurl());
					bundle.putString("pkg", s2sData.getPkg());
				}
				bundle.putString("mogo_title", s2sData.getTitle());
				bundle.putInt("promptInstall", s2sData.getPromptInstall());
				bundle.putString("link", url);
				bundle.putString("sendClickSingleton", webViewMapId);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				if (!configCenter.getIsJsCount()) {
					sendInterstitialClickCount();
				}
			} catch (Exception e) {
				// If the web-view activity cannot start, the click-map entry is removed and url is
				// opened through AdapterHelper.openUrl instead, followed by event 2 and the usual
				// conditional count.
				try {
					AdsmogoSendClickSingleton.getAdapterMap().remove(webViewMapId);
					AdapterHelper.openUrl(activity, urlList, url);
					if(webView!= null && webView instanceof NativeWebView){
						((NativeWebView) webView).bridge.sendEvent(2);
					}
					if (!configCenter.getIsJsCount()) {
						sendInterstitialClickCount();
					}
				} catch (Exception e2) {
					L.e("AdsMOGO SDK","s2s startActivity err:" + e2);
				}
			}
			break;
		case 4:// 短信
			try {
				activity.startActivity(new Intent(android.content.Intent.ACTION_SENDTO,uri));
			} catch (Exception e) {
				L.e("AdsMOGO SDK","s2s Can't sms:" + e);
			}
			
			if(webView!= null && webView instanceof NativeWebView){
				((NativeWebView) webView).bridge.sendEvent(2);
			}
			if (!configCenter.getIsJsCount()) {
				sendInterstitialClickCount();
			}
			break;
		case 5:// 电话
			try {
				Intent intent = new Intent(android.content.Intent.ACTION_DIAL,uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			} catch (Exception e) {
				L.e("AdsMOGO SDK","s2s Can't call:" + e);
			}
			
			if(webView!= null && webView instanceof NativeWebView){
				((NativeWebView) webView).bridge.sendEvent(2);
			}
			if (!configCenter.getIsJsCount()) {
			sendInterstitialClickCount();
			}
			break;
		case 7:// 打开链接
			try {
				AdapterHelper.openUrl(activity, urlList, url);
			} catch (Exception e) {
				L.e("AdsMOGO SDK","s2s startActivity err:" + e);
			}
			
			if(webView!= null && webView instanceof NativeWebView){
				((NativeWebView) webView).bridge.sendEvent(2);
			}
			if (!configCenter.getIsJsCount()) {
				sendInterstitialClickCount();
			}
			break;
		case 10:// 视频 音频
			if (url.toLowerCase().endsWith(".mp3")) {
				try {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					intent.setDataAndType(uri, "audio/*");
					activity.startActivity(intent);
				} catch (Exception e) {
					L.e("AdsMOGO SDK","s2s startActivity err(mp3):" + e);
				}
			}else if (url.toLowerCase().endsWith(".mp4")) {
				try {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					intent.setDataAndType(uri, "video/*");
					activity.startActivity(intent);
				} catch (Exception e) {
					L.e("AdsMOGO SDK","s2s startActivity err(mp4):" + e);
				}
			}else {
				AdapterHelper.openUrl(activity, urlList, url);
			}
			if(webView!= null && webView instanceof NativeWebView){
				((NativeWebView) webView).bridge.sendEvent(2);
			}
			if (!configCenter.getIsJsCount()) {
				sendInterstitialClickCount();
			}
			break;
		// Bridge event 2 and the count happen before the launch attempt, so they occur even if the
		// app cannot be opened.
		case 11:// 打开已安装应用
			if(webView!= null && webView instanceof NativeWebView){
				((NativeWebView) webView).bridge.sendEvent(2);
			}
			if (!configCenter.getIsJsCount()) {
				sendInterstitialClickCount();
			}
			// A url containing "://" is viewed directly as a deep link; otherwise the launch
			// intent for the ad's pkg is started. Failures are caught and shown as a short toast.
			try {
				if (url.contains("://")) {// 深度链接
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					intent.setData(uri);
					activity.startActivity(intent);
				} else {// 拉起应用
					activity.startActivity(activity.getPackageManager()
							.getLaunchIntentForPackage(s2sData.getPkg()));
				}
			} catch (Exception e) {
				L.w("AdsMOGO SDK", "onclick open activity err:" + e);
				Toast.makeText(activity, "打开应用失败", Toast.LENGTH_SHORT).show();
			}
			break;
		// Here the count is sent only after startActivity succeeds; a failure only prints the
		// stack trace.
		default:// 走正常浏览器
			try {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW"); 
				intent.setData(uri); 
				activity.startActivity(intent);
				if (!configCenter.getIsJsCount()) {
					sendInterstitialClickCount();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		
		// 点击后关闭全屏广告
		if (fullScreenDialog != null) {
			if(webView instanceof NativeWebView){
				((NativeWebView)webView).bridge.closeAd();
			}
			fullScreenDialog.closeDialog();
		}
	}
	
	
	
	/**
	 * No cleanup here; the web view reference is dropped in clearCache.
	 */
	@Override
	public void finish() {
		
	}
	
	/**
	 * 选择三级域名
	 */
	private String chooseThirdDomain() {
		// Returns the ration's third-level domain, picking one at random from
		// AdsmogoRequestDomain.getThirdDomains() the first time and storing it on the ration so
		// later calls reuse it. For example, nextInt() = -7 with three candidates gives |−7| % 3 =
		// 1. Any exception, such as an empty list causing modulo by zero, falls back to "com" and
		// stores that too.
		String thirdDomainResult = null;
		try {
			if (getRation().thirdDomain != null && !getRation().thirdDomain.equals("")) {
				thirdDomainResult = getRation().thirdDomain;
				
			} else {
				Random rand = new Random();
				ArrayList<String> thirdDomains = AdsmogoRequestDomain.getThirdDomains();
				
				int index = Math.abs(rand.nextInt()) % thirdDomains.size();
				getRation().thirdDomain = thirdDomains.get(index);
				thirdDomainResult = getRation().thirdDomain;
				
			}
		} catch (Exception e) {
			getRation().thirdDomain = "com";
			thirdDomainResult = "com";
		}
		return thirdDomainResult;
	}
	
	/**
	 * 将字符串编码为utf8
	 * 
	 * @param str
	 * @return
	 */
	private static String encodeUtf8(String str) {
		// URL-encodes with UTF-8, e.g. "Model X" becomes "Model+X"; if the encoding is
		// unsupported, the text is returned unchanged.
		String result = str;
		try {
			result = URLEncoder.encode(str, "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	
	/**
	 * 根据s2s实体创建并加载广告的webview
	 * 
	 * @param adapter
	 */
	static void loadAdContent(AdsmogoItlAdapter adapter) {
		// Builds the web view for the parsed ad and loads it; ad_pop replies get no view at all.
		// For rm ads it first tries an AdsmogoRMWebView that loads only content referencing
		// "mraid.js". Otherwise, and for non-rm ads, a NativeWebView loads ad_url directly or
		// ad_html as data. jsState becomes 1 only when ad_html contains the load-action marker,
		// otherwise 0.
		int adsmogoJs = 1;
		Activity activity = null;
		try {
			activity = adapter.adsMogoConfigInterfaceReference.get().getActivityReference().get();
		} catch (Exception e) {
		}
		// No result is reported when the activity is gone; the timer started in handle() is left
		// running.
		if (activity == null) {
			return;
		}
		if (adapter.s2sData == null) {
			adapter.sendInterstitialRequestResult(false);
		} else if (adapter.isAdPop) {// 弹出式js广告
			if (adapter.s2sData.getTitle() != null && !adapter.s2sData.getTitle().trim().equals("")) {
				adapter.interstitialDialog = InterstitialDialog.getInstance();
				adapter.interstitialDialog.setListener(new AdsmogoItlInterstitialListener(adapter));
				adapter.sendInterstitialRequestResult(true);
			} else {
				adapter.sendInterstitialRequestResult(false);
			}
		} else {
			if (adapter.s2sData.getRm() == 1) {// rm模型广告
				adapter.webView = new AdsmogoRMWebView(activity, new ItlRmViewListener(adapter), false);
				adapter.webView.setOnTouchListener(new AdsmogoItlTouchListener(adapter));
				boolean loaded;
				if (!TextUtils.isEmpty(adapter.s2sData.getAd_url())) {
					// getRmHtml holds the page prefetched by parseS2sXml for rm ads with an
					// ad_url. A null page leaves loaded false, and indexOf > 0 (not >= 0) means
					// text starting exactly with "mraid.js" is not counted.
					String rmHtml = adapter.s2sData.getRmHtml();
					// null when the page could not be had: the ad loads as a plain page below
					if (rmHtml != null && rmHtml.indexOf("mraid.js") > 0) {
						// 替换为桥接js和mraid js
						rmHtml = rmHtml.replace("\"mraid.js\"",
								String.format(adapter.urlFormat, "\"http", "my", "adsmogo")
								+ "/SDK/IOS/rm/mogoRM/android_mogo_bridge.js\"></script><script type=\"application/javascript\" src=\""
								+ String.format(adapter.urlFormat, "http", "my", "adsmogo")
								+ "/SDK/IOS/rm/mogoRM/android_mraid.js\"");
						loaded = true;
					} else {
						loaded = false;
					}
					L.d("AdsMOGO SDK", ">>rmHtml>>" + rmHtml);
					if (loaded) {
						// The quoted "mraid.js" source was swapped above for two remote script
						// tags, a bridge script followed by an mraid script. ad_url is the base
						// URL, so relative links in the page resolve against the ad's address.
						adapter.webView.loadDataWithBaseURL(adapter.s2sData.getAd_url(), rmHtml, "text/html", "UTF-8", null);
					}
				} else if (!TextUtils.isEmpty(adapter.s2sData.getAd_html())) {
					String adHtml = adapter.s2sData.getAd_html();
					// Same "mraid.js" test and swap as the ad_url branch, applied to inline HTML.
					if (adHtml.indexOf("mraid.js") > 0) {
						adHtml = adHtml.replace("\"mraid.js\"",
								String.format(adapter.urlFormat, "\"http", "my", "adsmogo")
								+ "/SDK/IOS/rm/mogoRM/android_mogo_bridge.js\"></script><script type=\"application/javascript\" src=\""
								+ String.format(adapter.urlFormat, "http", "my", "adsmogo")
								+ "/SDK/IOS/rm/mogoRM/android_mraid.js\"");
						loaded = true;
					} else {
						loaded = false;
					}
					L.d("AdsMOGO SDK", ">>rmHtml>>" + adHtml);
					if (loaded) {
						// Inline rm HTML has no base URL, so relative references have nothing to
						// resolve against.
						adapter.webView.loadDataWithBaseURL(null, adHtml, "text/html", "UTF-8", null);
					}
				} else {
					loaded = false;
				}
				// A loaded rm page ends the method here with a 10000 ms timer and jsState 0. An rm
				// reply whose content lacks "mraid.js" falls through and is reloaded below as a
				// NativeWebView, replacing the rm view.
				if (loaded) {
					adapter.startTimer(10000);
					adapter.jsState = 0;
					return;
				}
			}
			// Whether the view counts through JS comes from configCenter.getIsJsCount(), which
			// loadJsScripts sets.
			adapter.webView = new NativeWebView(activity, adapter.configCenter.getIsJsCount());
			adapter.webView.setWebViewClient(new S2sWebClient(adapter, (byte) 0));
			adapter.webView.getSettings().setJavaScriptEnabled(true);
			adapter.webView.getSettings().setDefaultTextEncodingName("UTF-8");
			adapter.webView.setScrollBarStyle(33554432);
			if (!TextUtils.isEmpty(adapter.s2sData.getAd_url())) {
				adapter.jsState = 0;
				adapter.webView.loadUrl(adapter.s2sData.getAd_url());
			} else if (!TextUtils.isEmpty(adapter.s2sData.getAd_html())) {
				String adHtml = adapter.s2sData.getAd_html();
				// Marker URL built from urlFormat; its presence in ad_html selects jsState 1
				// (adsmogoJs), its absence 0.
				String loadAction = String.format(adapter.urlFormat, "adsmogo", "www", "adsmogo") + "?action=load";
				adapter.jsState = adHtml.indexOf(loadAction) == -1 || adHtml.indexOf(loadAction) == -1 ? 0 : adsmogoJs;
				L.d("AdsMOGO SDK", "s2s adsmogoJs : " + adapter.jsState);
				adapter.webView.loadDataWithBaseURL(null, adapter.s2sData.getAd_html(), "text/html", "UTF-8", null);
			} else {
				// With neither ad_url nor ad_html the request is reported failed, yet the touch
				// listener below is still attached to the empty view.
				L.e("AdsMOGO SDK", "s2s Ad_url and Ad_html is null");
				adapter.sendInterstitialRequestResult(false);
			}
			adapter.webView.setOnTouchListener(new AdsmogoItlTouchListener(adapter));
		}
	}
	
	/**
	 * MAC as returned by GetUserInfo, colons kept; written by buildRequestParams and read by
	 * postRequest's signature.
	 */
	private String mac;
	
	/**
	 * 构建请求参数
	 * 
	 * @return 请求参数，activity为空时为null
	 */
	private ArrayList<NameValuePair> buildRequestParams() {
		// Collects the POST form as name/value pairs keyed "P" plus two digits, from P01 to P37
		// with no P06–P10, P15, P34 or P36. Returns null when the activity is gone. It stores
		// rationKey, mac and isLandscape on the adapter, and reads userAgent and density, so
		// handle() should have filled those first.
		ArrayList<NameValuePair> params = null;
		Activity activity = null;
		try {
			activity = adsMogoConfigInterfaceReference.get().getActivityReference().get(); 
		} catch (Exception e) {
		}
		if (activity == null) {
			return params;
		}
		String pHEAD = "P";
		String rationKey = getRation().key;
		this.rationKey = rationKey;
		String p01 = pHEAD + "01";
		String p02 = pHEAD + "02";
		String p03 = pHEAD + "03";
		String p04 = pHEAD + "04";
		String appname = GetUserInfo.getApplicationName(activity);
		String p05 = pHEAD + "05";
		String useragent = userAgent;
		String p11 = pHEAD + "11";
		String mac = GetUserInfo.getIDByMAC(activity);
		this.mac = mac;
		String p12 = pHEAD + "12";
		String imei = GetUserInfo.getImei(activity);
		String p13 = pHEAD + "13";
		String imsi = GetUserInfo.getImsi(activity);
		String p14 = pHEAD + "14";
		String network = GetUserInfo.getS2sNetworkType(activity);
		L.d("AdsMOGO SDK", "s2s p16:" + network);
		String p16 = pHEAD + "16";
		// P17 is the first five characters of the IMSI, e.g. "123456789012345" gives "12345"; a
		// shorter IMSI sends "".
		String sp = imsi.length() >= 5 ? imsi.substring(0, 5) : "";
		String p17 = pHEAD + "17";
		String device = Build.MODEL;
		device = encodeUtf8(device);
		String p18 = pHEAD + "18";
		String os = "Android_" + Build.VERSION.RELEASE;
		String p19 = pHEAD + "19";
		String sHeight = "";
		String sWidth = "";
		// P20 takes element 1 and P21 takes element 0 of getWidthAndHeight's array; with fewer
		// than two elements, both are sent empty.
		int[] wh = AdsmogoScreenCalc.getWidthAndHeight(activity);
		if (wh.length > 1) {
			sWidth = wh[1] + "";
			sHeight = wh[0] + "";
		}
		String p20 = pHEAD + "20";
		String p21 = pHEAD + "21";
		String p22 = pHEAD + "22";
		// P22 swaps the two comma-separated parts of the stored location, e.g. "30.1,120.2"
		// becomes "120.2,30.1"; an empty or single-part value sends "".
		String ll = "";
		ll = adsMogoConfigInterfaceReference.get().getAdsmogoConfigCenter().getLatitudeAndlongitude();
		String lll = "";
		if (!TextUtils.isEmpty(ll)) {
			String[] hh = ll.split(",");
			if (hh.length > 1) {
				lll = hh[1] + "," + hh[0];
			}
		}
		
		
		L.i("AdsMOGO SDK","p22---->ll:"+ll+"p22:"+lll);
		String p23 = pHEAD + "23";
		// Mapping is inverted relative to the flag: testmodel true sends "0", false sends "1".
		String test = getRation().testmodel ? "0" : "1"; // 是否使用测试广告
		
		String p24 = pHEAD + "24";
		String languageMingzi = GetUserInfo.getLanguage();
		L.d("AdsMOGO SDK","s2s p24:" + languageMingzi);
		String cvnc = languageMingzi;
		String p25 = pHEAD + "25";
		String anid = GetUserInfo.getAndroidId(activity);
		String p26 = pHEAD + "26";
		String vendor = Build.MANUFACTURER;
		vendor = encodeUtf8(vendor);
		String p27 = pHEAD + "27";
		String isSDCardEnable = GetUserInfo.IsCanUseSdCard() ? "1" : "0"; // 是否支持sd卡
		String p28 = pHEAD + "28";
		String lac = GetUserInfo.getLac(activity);
		String p29 = pHEAD + "29";
		String cellId = GetUserInfo.getCell(activity);
		String p30 = pHEAD + "30";
		String density = this.density + "";
		String p31 = pHEAD + "31";
		String appid = GetUserInfo.getPackageName(activity);
		String p32 = pHEAD + "32";
		isLandscape = AdsmogoScreenCalc.getScreenIsHorizontal(activity);
		String screenHorizontal = isLandscape ? "2" : "1";
		
		String p33 = pHEAD + "33";
		String p35 = pHEAD + "35";
		String p37 = pHEAD + "37";
		// P35 is read from a static field of AdsmogoUtil at call time.
		String cpaState = AdsmogoUtil.cpaServiceState;// cpa下载服务状态
		String istablepc = "";
		// P37 is "2" for a tablet and "1" otherwise.
		if (GetUserInfo.isTabletDevice(activity)) {
			istablepc = "2";
		} else {
			istablepc = "1";
		}
		L.d("AdsMOGO SDK","s2s P37:"+istablepc);
		
		params = new ArrayList<NameValuePair>();
		// The fixed values P02 "0", P03 "0", P04 "2" and P33 "128" are sent unchanged on every
		// request.
		params.add(new BasicNameValuePair(p01, rationKey));

		params.add(new BasicNameValuePair(p02,"0"));

		params.add(new BasicNameValuePair(p03,"0"));

		params.add(new BasicNameValuePair(p04,"2"));

		params.add(new BasicNameValuePair(p05, appname));

		params.add(new BasicNameValuePair(p11, useragent));

		params.add(new BasicNameValuePair(p12, mac));

		params.add(new BasicNameValuePair(p13, imei));

		params.add(new BasicNameValuePair(p14, imsi));

		params.add(new BasicNameValuePair(p16, network));

		params.add(new BasicNameValuePair(p17, sp));

		params.add(new BasicNameValuePair(p18, device));

		// os always carries the "Android_" prefix, so these three guards never skip P19, P20 or
		// P21; empty width and height values are still sent.
		if (!TextUtils.isEmpty(os))
			params.add(new BasicNameValuePair(p19, os));

		if (!TextUtils.isEmpty(os))
			params.add(new BasicNameValuePair(p20, sWidth));

		if (!TextUtils.isEmpty(os))
			params.add(new BasicNameValuePair(p21, sHeight));

		params.add(new BasicNameValuePair(p22, lll));

		params.add(new BasicNameValuePair(p23, test));

		params.add(new BasicNameValuePair(p24, cvnc));

		params.add(new BasicNameValuePair(p25, anid));

		params.add(new BasicNameValuePair(p26, vendor));

		params.add(new BasicNameValuePair(p27, isSDCardEnable));

		params.add(new BasicNameValuePair(p28, lac));

		params.add(new BasicNameValuePair(p29, cellId));

		params.add(new BasicNameValuePair(p30, density));

		params.add(new BasicNameValuePair(p31, appid));

		params.add(new BasicNameValuePair(p32, screenHorizontal));

		params.add(new BasicNameValuePair(p33, "128"));
		
		params.add(new BasicNameValuePair(p35, cpaState));
		
		params.add(new BasicNameValuePair(p37, istablepc));
		
		return params;
	}


	/**
	 * 解析xml 对象生成s2s实体
	 * @param xmlData
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public final SX2XsXEXnXtXiXty parseS2sXml(String xmlData)
			throws IOException, XmlPullParserException {
		// Turns the reply XML into the ad record in three passes. First, parseMogoAdXml finds pn
		// and opt; if app pn is installed, opt 0 swaps the document for its first ad2 block's
		// contents, and opt 1 switches to the ad_url2/ad_html2 fields. Either returns null when
		// its alternative is missing. Second, any ad2 block is stripped. Third, a pull parse fills
		// the record, then rm pages are fetched through AdsmogoNetWorkHelper and tracking data is
		// copied to RIBInterstitialCount.
		L.v("AdsMOGO SDK","s2s parseS2sXml:" + xmlData);
		
		// 0 reads ad_url/ad_html; 1 reads ad_url2/ad_html2 and marks the ad as a download
		// extension.
		int duplicateType = 0;// 是否参与去重的选择
		/**
		 * 第一步 去重/判断下载
		 */
		S2sStringPair s2sParseResult = parseMogoAdXml(new ByteArrayInputStream(xmlData.getBytes()),"pn","opt");
		/**
		 * 去重模型
		 */
		String pn = "";
		String opt = "";
		if (s2sParseResult != null) {
			pn = s2sParseResult.getFirst();
			opt = s2sParseResult.getSecond();
		}
		L.e("AdsMOGO SDK","pn == "+pn+" opt == "+opt);
		// The install check runs only when both pn and opt are non-empty; otherwise, or when pn is
		// not installed, the reply is parsed as it is with duplicateType 0.
		if (!TextUtils.isEmpty(pn) && !TextUtils.isEmpty(opt)) {
			boolean isAppInstalled = RepeatCheck.isAppInstalled((Context)adsMogoConfigInterfaceReference.get().getActivityReference().get(), pn);
			// opt must be an integer, since a non-numeric value throws NumberFormatException out
			// of this method; values other than 0 and 1 change nothing.
			if (isAppInstalled) {
				// 去重选择及下载扩展业务逻辑开始
				switch (Integer.parseInt(opt)) {
				// 区分是 去重选择,还是下载扩展业务逻辑
				case 0:
					//去重选择逻辑
					if (xmlData.indexOf("<ad2>") != -1) {
						duplicateType = 0;// 去重选择逻辑
						// Example: "<a><ad2>X</ad2></a>" split on "<ad2>" gives "X</ad2></a>" as
						// part 1, and splitting that on "</ad2>" leaves "X". That becomes the body
						// of a new MogoADJson root with status 1.
						String[] split = xmlData.split("<ad2>");
						String[] split2 = split[1].split("</ad2>");
						xmlData = "<?xml version=\"1.0\"?>"
								+ "<MogoADJson xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
								+ "<status>1</status>" + split2[0] + "</MogoADJson>";
						L.d("AdsMOGO SDK","Remove duplicate  : " + xmlData);
					} else {
						L.e("AdsMOGO SDK","Remove duplicate : ad2 does not exist");
						return null;
					}
					break;
				case 1:
					//下载扩展逻辑
					if (xmlData.indexOf("<ad_url2>") != -1 && xmlData.indexOf("<ad_html2>") != -1) {
						L.d("AdsMOGO SDK","Download extensions : ad_url2 and ad_html2 is exist ");
						// Either alternative field is enough; the three branches differ only in
						// their log line.
						duplicateType = 1;//标记1 代表下载扩展陪标广告逻辑
					}else if (xmlData.indexOf("<ad_url2>") != -1) {
						L.d("AdsMOGO SDK","Download extensions : ad_url2 is exist ");
						duplicateType = 1;//标记1 代表下载扩展陪标广告逻辑
					}else if (xmlData.indexOf("<ad_html2>") != -1) {
						L.d("AdsMOGO SDK","Download extensions : ad_html2 is exist ");
						duplicateType = 1;//标记1 代表下载扩展陪标广告逻辑
					}else {
						L.e("AdsMOGO SDK","Download extensions : ad_url2 and ad_html2 not exist");
						return null;
					}
					break;
					
				default:
					break;
				}
			}else {
				// 未安装
				L.e("AdsMOGO SDK","未安装");
			}
		}
		
		
		
		/**
		 * 第二步 去掉全部ad2逻辑
		 */
		if (xmlData.indexOf("<ad2>") != -1) {
			// Removes the first ad2 body by deleting every occurrence of its text, then deletes
			// the emptied tag pair, so "<ad2>X</ad2>" ends as "". After the opt-0 rewrite the
			// document has no ad2 left, and this step does nothing.
			String[] split = xmlData.split("<ad2>");
			String removedXmlAdAd2 = split[1].split("</ad2>")[0];
			xmlData = xmlData.replace(removedXmlAdAd2, "");
			xmlData = xmlData.replace("<ad2></ad2>", "");
		}
				
		/**
		 * 第三步 
		 */
		// 区分出视频 和 联盟渠道  进入ad_res 标记为2
		int tagAdRes = -1;
		
		// The record exists only after the MogoADJson start tag, and every setter checks for it,
		// so tags before the root are ignored; if no root appears, the method returns null.
		SX2XsXEXnXtXiXty s2sData = null;
		// Selects where the following url texts go: 0 impression list, 1 click list, 2 video URL,
		// 3 JS URL list, 4 app image list. It stays set until another container tag changes it.
		int impOrClkOrRes = -1; // 标记impOrClkOrRes
								// 0;是imp_url;1是click_url;2是ad_res;
		Ration ration = null;// 创建渠道对象
		HashMap<String, String> extraPutMap = null;// 渠道数据存储处理集合

		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(new ByteArrayInputStream(xmlData.getBytes()), "UTF-8");
		L.i("AdsMOGO SDK","PullParseXML start");
		int evtType = parser.getEventType();
		
		while (evtType != XmlPullParser.END_DOCUMENT) {
			// A tag read with nextText() leaves the parser on its own end tag, which parser.next()
			// then steps past, so those end tags never reach the END_TAG case; only end tags of
			// containers such as nw or ad_res do.
			String tag = parser.getName();
			switch (evtType) {
			case XmlPullParser.START_TAG:
				if ("MogoADJson".equals(tag)) {
					s2sData = new SX2XsXEXnXtXiXty();// 首次执行时为s2sData创建对象
				} else if ("status".equals(tag)) {
					// 返回状态 1成功 0失败
					if (s2sData != null)
						s2sData.setStatus(Integer.parseInt(parser.nextText()));
				} else if ("pit".equals(tag)) {
					// 广告提示信息 1
					if (s2sData != null)
						s2sData.setPromptInstall(Integer.parseInt(parser.nextText()));
				} else if ("ad_url".equals(tag) && s2sData != null && duplicateType == 0) {//去重
					s2sData.setAd_url(parser.nextText());
				} else if ("ad_html".equals(tag) && s2sData != null && duplicateType == 0) {//去重
					// 去掉标签“<ad_html>”下的html
					s2sData.setAd_html(parser.nextText());
				} else if ("ad_pop".equals(tag)) {
					// 标记为弹出式js广告
					if (s2sData != null){
						// ad_pop marks the adapter, not the record; loadAdContent and
						// showInterstitialAd then take the pop-up path.
						isAdPop = true;
					}
				}  else if ("title".equals(tag)) {
					if (s2sData != null)
						s2sData.setTitle(parser.nextText());
				} else if ("desc".equals(tag)) {
					if (s2sData != null)
						s2sData.setDesc(parser.nextText());
				}else if ("logo_H".equals(tag)) {
					if (s2sData != null)
						s2sData.setLogo_h(parser.nextText());
				}else if ("logo_L".equals(tag)) {
					if (s2sData != null)
						s2sData.setLogo_l(parser.nextText());
				}else if ("confirm".equals(tag)) {
					if (s2sData != null)
						s2sData.setConfirm(parser.nextText());
				}else if ("cancel".equals(tag)) {
					if (s2sData != null)
						s2sData.setCancel(parser.nextText());
				}else if ("clk".equals(tag)) {
					if (s2sData != null)
						s2sData.setClk(parser.nextText());
				}else if ("clktype".equals(tag)) {
					if (s2sData != null)
						s2sData.setClktype(parser.nextText());
				} else if ("ad_url2".equals(tag) && s2sData != null && duplicateType == 1) {
					// 下载扩展广告地址
					s2sData.setAd_url(parser.nextText());
					s2sData.setDownloadExtension(true);// 标记为下载扩展广告
				} else if ("ad_html2".equals(tag) && s2sData != null && duplicateType == 1) {
					// 下载扩展广告地址及内容
					// 去掉标签“<ad_html2>”下的html
					s2sData.setAd_html(parser.nextText());
					s2sData.setDownloadExtension(true);// 标记为下载扩展广告
				} else if ("la_type".equals(tag)) {
					// 广告点击事件的类型
					if (s2sData != null)
						s2sData.setLa_type(Integer.parseInt(parser.nextText()));
				}else if ("la_type2".equals(tag)) {
					//下载扩展广告事件类型
					if (s2sData != null)
						s2sData.setLa_type2(Integer.parseInt(parser.nextText()));
				}else if ("wh".equals(tag)) {
					// 广告内容的宽高
					if (s2sData != null)
						s2sData.setWh(parser.nextText());
				} else if ("rm".equals(tag)) {
					// 判断rm渠道
					if (s2sData != null)
						s2sData.setRm(Integer.parseInt(parser.nextText()));
				}else if ("sid".equals(tag)) {
					if (s2sData != null)
						s2sData.setSid(parser.nextText());
				}else if ("adid".equals(tag)) {
					if (s2sData != null)
						s2sData.setAdid(parser.nextText());
				}else if ("adsize".equals(tag)) {
					if (s2sData != null)
						s2sData.setAdSize(Integer.parseInt(parser.nextText()));
				}else if ("name".equals(tag)) {
					// name writes the same title field as title, so whichever comes later in the
					// document wins.
					if (s2sData != null)
						s2sData.setTitle(parser.nextText());
				}else if ("ach".equals(tag)) {
					if (s2sData != null)
						s2sData.setAch(Integer.parseInt(parser.nextText()));
				} else if ("imp_url".equals(tag) && s2sData != null) {
					// imp_url地址 此标签为集合
					impOrClkOrRes = 0;
				} else if ("clk_url".equals(tag) && s2sData != null) {
					// click_url地址
					impOrClkOrRes = 1;
				} else if ("jsurl".equals(tag) && s2sData != null) {
					// js地址
					impOrClkOrRes = 3;
				} else if ("durl".equals(tag)) {
					if (s2sData != null) {
						s2sData.setDurl(parser.nextText());
					}
				}else if ("iurl".equals(tag)) {
					if (s2sData != null) {
						s2sData.setIurl(parser.nextText());
					}
					
				}else if ("rurl".equals(tag)) {
					if (s2sData != null) {
						s2sData.setRurl(parser.nextText());
						
					}
					
				}else if ("pkg".equals(tag)) {
					if (s2sData != null) {
						s2sData.setPkg(parser.nextText());
					}
				} else if ("ad_res".equals(tag) && s2sData != null) {
					// 广告内容
					impOrClkOrRes = 2;
					// Makes a following type tag the video type instead of the channel type, until
					// the next container end tag resets it.
					tagAdRes = 2;
				} else if ("type".equals(tag)) {
					// type 在广告vide时为视频类型，其余为渠道类型
					if (s2sData != null) {
						switch (tagAdRes) {
						case 2:// 广告内容的type
							s2sData.setVideoType(Integer.parseInt(parser.nextText()));
							break;
							
						default:
							s2sData.setType(Integer.parseInt(parser.nextText()));
							// A channel type also overwrites the shared ration's type, which
							// sendInterstitialRequestResult(false) restores.
							getRation().type = s2sData.getType();
							break;
						}
					} 
				} else if ("closable".equals(tag)) {
					if (s2sData != null) {
						s2sData.setVideoClosable(Integer.parseInt(parser.nextText()));
					}
				} else if ("clkUrl".equals(tag)) {
					if (s2sData != null) {
						s2sData.setVideoClkUrl(parser.nextText());
					}
				} else if ("ext".equals(tag)) {
					if (s2sData != null) {
						s2sData.setVideoExt(parser.nextText());
					}
				} else if ("url".equals(tag)) {
					if (s2sData != null) {
						switch (impOrClkOrRes) {
						case 0:
							// Each list is created on its first url and appended to afterwards, so
							// repeated url children keep document order.
							if (s2sData.getImp_url() == null) {
								ArrayList<String> imps = new ArrayList<String>();
								imps.add(parser.nextText());
								s2sData.setImp_url(imps);
							} else {
								s2sData.getImp_url().add(parser.nextText());
								
							}
							break;
						case 1:
							if (s2sData.getClk_url() == null) {
								ArrayList<String> clks = new ArrayList<String>();
								clks.add(parser.nextText());
								s2sData.setClk_url(clks);
							} else {
								s2sData.getClk_url().add(parser.nextText());
								
							}
							break;
						case 2:
							s2sData.setVideoUrl(parser.nextText());
							break;
						case 3:
							if (s2sData.getMogo_adjs_url() == null) {
								ArrayList<String> clks = new ArrayList<String>();
								clks.add(parser.nextText());
								s2sData.setMogo_adjs_url(clks);
							} else {
								s2sData.getMogo_adjs_url().add(parser.nextText());
								
							}
							break;
						case 4:
							if (s2sData.getAppImage() == null) {
								List<String> clks = new ArrayList<String>();
								clks.add(parser.nextText());
								s2sData.setAppImage(clks);
							} else {
								s2sData.getAppImage().add(parser.nextText());
								
							}
							break;
							
						default:
							break;
						}
					}
				} else if ("ssid".equals(tag)) {
					if (s2sData != null) {
						s2sData.setSsid(parser.nextText());
					}
				}  
				else if ("networks".equals(tag)) {
					//联盟的集合
					if (s2sData != null) {
						// The networks list must exist before nw entries arrive, because finished
						// rations are added only when it is non-null.
						s2sData.setNetworks(new ArrayList<Ration>());
					}
				} else if ("nw".equals(tag) && s2sData != null) {
					// 创建一个渠道对象
					ration = new Ration();
					// Channel type is the first attribute as an integer minus 2000, e.g. "2045"
					// gives 45; a non-numeric attribute throws out of the method.
					ration.type = Integer.parseInt(parser.getAttributeValue(0)) - 2000;
					// Collects the texts of this nw's child tags that have no branch of their own;
					// they become the ration's key at the next container end tag.
					extraPutMap = new HashMap<String, String>();

				} else if ("lat".equals(tag)) {
					if (s2sData != null) {
						s2sData.setLat(parser.nextText());
					}
				} else if ("package".equals(tag)) {
					if (s2sData != null) {
						s2sData.setPn(parser.nextText());
					}
				} else if ("icon".equals(tag)) {
					if (s2sData != null) {
						s2sData.setAppIcon(parser.nextText());
					}
				} else if ("des".equals(tag)) {
					if (s2sData != null) {
						s2sData.setApp_desc(parser.nextText());
					}
				} else if ("images".equals(tag)) {
					if (s2sData != null) {
						s2sData.setAppImage(new ArrayList<String>());
						impOrClkOrRes = 4;
					}
					
				} else {
					// Unhandled tags are read only inside an nw; elsewhere they stay unread, so
					// their children are still visited.
					if (extraPutMap != null && s2sData != null) {
						extraPutMap.put(tag, parser.nextText());
					}
				}
				break;
			case XmlPullParser.END_TAG:
				// 最内层了,说明这个属性已经完全完成了读取
				tagAdRes = -1;// 重置ad_res标记
				// Finishes a network entry. More than one collected tag becomes a JSON object,
				// exactly one becomes that tag's bare text, and none gives "". For example,
				// children a=k and b=m give {"a":"k","b":"m"}, and a alone gives "k". Only a
				// non-empty key adds the ration.
				if (extraPutMap != null) {
					String result2key = "";
					if (extraPutMap.size() > 1) {// 渠道的额外数据参数
						result2key = toJsonString(extraPutMap);

					} else {
						Iterator<String> iterator = extraPutMap.keySet().iterator();
						if (iterator.hasNext()) {
							result2key = extraPutMap.get(iterator.next());
						}
					}
					if (!TextUtils.isEmpty(result2key)) {
						if (ration != null) {
							ration.key = result2key;
							ArrayList<Ration> rations = s2sData.getNetworks();
							if (rations != null) {// 走联盟方式
								rations.add(ration);
							}
						}
					}
					extraPutMap.clear();
					extraPutMap = null;
					tagAdRes = -1;
				}
				break;
			case XmlPullParser.TEXT:
				break;
			}
			evtType = parser.next();
		}
		L.i("AdsMOGO SDK","PullParseXML end");
		
		
		try {
			// rm ads with an ad_url get their page fetched here for loadAdContent. A missing root
			// leaves s2sData null, and the resulting exception is caught and logged like a fetch
			// failure.
			if (s2sData.getRm() == 1 && !TextUtils.isEmpty(s2sData.getAd_url())) {
				// 处理rm模型，预先获取html内容
				AdsmogoNetWorkHelper adsmogoNetWorkHelper = new AdsmogoNetWorkHelper();
				String contentByGetType = adsmogoNetWorkHelper.getContentByGetType(s2sData.getAd_url());
				s2sData.setRmHtml(contentByGetType);
				L.e("AdsMOGO SDK","adurl to rehtml");
			}
		} catch (Exception e) {
			e.printStackTrace();
			L.e("AdsMOGO SDK","adurl to rehtml err:" + e);
		}
		 
		try {
			/*
			 * 保存自有渠道信息
			 */
			if (s2sData != null) {
				//取出s2s广告id
				if (!TextUtils.isEmpty(s2sData.getAdid())) {
					// adid replaces the ration's nid only for these two type values.
					if (s2sData.getType() == 1027 || s2sData.getType() == 2027) {
						getRation().nid = s2sData.getAdid();
					}
				}
				
				if (s2sData.getClk_url()!=null) {
					// Click and impression lists and sid are stored on RIBInterstitialCount; a
					// failed request later clears them in sendInterstitialRequestResult.
					RIBInterstitialCount.setClickList(s2sData.getClk_url());
				}
				
				if (s2sData.getImp_url()!=null) {
					RIBInterstitialCount.setImpList(s2sData.getImp_url());
				}
				
				RIBInterstitialCount.setS2sSid(s2sData.getSid());
			}
			// send_s2s_result广告使用到的信息存放
			RIBInterstitialCount.setS2sKey(getRation().key);
			// Key and type are stored even when no record was parsed.
			RIBInterstitialCount.setS2sType(getRation().type+"");
		} catch (Exception e) {
			e.printStackTrace();
			L.e("AdsMOGO SDK","s2sEntity adid e:" + e);
		}
		return s2sData;
	}
	

	/**
	 * web容器握手环节
	 */
	public final void sendHandshake() {
		// Needs loadJsScripts to have run first. Each string in mogoJsList runs in the page as a
		// "javascript:" URL, and then a handshake script from AdsmogoUtil.buildInitScript is
		// loaded. That script carries capability codes, three ins URL templates, a click template,
		// the joined nid|type list, ids, impression and click URL arrays, and the ad size. Nothing
		// happens when webView is null.
		if (webView != null) {
			// 加载所有JS
			for (int i = 0; i < mogoJsList.size(); i++) {
				String jsString = mogoJsList.get(i);
				jsString = "javascript:"+jsString;
				webView.loadUrl(jsString);
			}
			String adCodes = "";
			// Codes are "24,25" when the device has an accelerometer, otherwise "25".
			if (AdsmogoUtil.hasAccelerometer(adsMogoConfigInterfaceReference.get().getActivityReference().get())) {
				adCodes = "24,25";
			}else {
				adCodes = "25";
			}
			JSONArray imps = new JSONArray();
			if (s2sData != null) {
				if (s2sData.getImp_url() != null && s2sData.getImp_url().size() > 0) {
					ArrayList<String> imp_url = s2sData.getImp_url();
					for (int i = 0; i < imp_url.size(); i++) {
						String string = imp_url.get(i);
						imps.put(string);
					}
				}
			}
			// 点击
			JSONArray clks = new JSONArray();
			if (s2sData != null) {
				if (s2sData.getClk_url() != null && s2sData.getClk_url().size() > 0) {
					ArrayList<String> clk_url = s2sData.getClk_url();
					for (int i = 0; i < clk_url.size(); i++) {
						String string = clk_url.get(i);
						clks.put(string);
					}
				}
			}
			// w and h for the script: "300,250" gives "300" and "250"; a single value like "300"
			// leaves both ""; an empty wh gives "320" and "400"; a null record leaves both "".
			String w = "",h = "";
			if (s2sData != null) {
				if (!TextUtils.isEmpty(s2sData.getWh())) {
					String[] wh = s2sData.getWh().split(",");
					if (wh.length > 1) {
						h = "400";
						try {
							w = wh[0];
							h = wh[1];
						} catch (Exception e) {
							w = "320";
						}
						
					}
				}else {
					w = "320";
					h = "400";
				}
			}
			// Placeholders {0}–{9} stay literal here and are passed on unformatted.
			String insReqUrl = "http://ins."+AdsmogoRequestDomain.getSecondDomain()+AdsmogoRequestDomain.getThirdDomain()
					+ "/ins/req/{0}/{1}/{2}/{3}/{4}/{5}?mac={6}&imei={7}&androidid={8}{9}";
			String insImpUrl = "http://ins."+AdsmogoRequestDomain.getSecondDomain()+AdsmogoRequestDomain.getThirdDomain()
					+ "/ins/imp/{0}/{1}/{2}/{3}/{4}/{5}?mac={6}&imei={7}&androidid={8}{9}";
			String insClkUrl = "http://ins."+AdsmogoRequestDomain.getSecondDomain()+AdsmogoRequestDomain.getThirdDomain()
					+ "/ins/clk/{0}/{1}/{2}/{3}/{4}/{5}?mac={6}&imei={7}&androidid={8}{9}";
			
			HashMap<String, String> nas = RIBInterstitialCount.getNidAndType();
			if (nas == null) {
				nas = new HashMap<String, String>();
			}
			// The current ration's "nid|type" is added only for the join and then removed, so the
			// shared map keeps its other entries as they were.
			nas.put(getRation().nid+"|"+getRation().type, getRation().nid+"|"+getRation().type);
			
			String n_a = AdsmogoUtil.joinValues(nas);
			nas.remove(getRation().nid+"|"+getRation().type);
			// String.format fills only the two %s domain parts; {0}–{3} stay literal.
			String clkUrl = String.format("http://api2.%s%s/clk/{0}/{1}/{2}/{3}", AdsmogoRequestDomain.getSecondDomain(),AdsmogoRequestDomain.getThirdDomain());
			String handshakeScript = AdsmogoUtil.buildInitScript((Context)adsMogoConfigInterfaceReference.get().getActivityReference().get(), 
					adCodes, 6, insReqUrl, insImpUrl, insClkUrl, clkUrl, n_a, getRation().type+"", getRation().nid, 
					adsMogoConfigInterfaceReference.get().getAdsmogoConfigCenter().getAppid(),adsMogoConfigInterfaceReference.get().getAdsmogoConfigCenter().getCountryCode(),imps,clks,w, h , "0");
			L.e("AdsMOGO SDK", "握手JS   "+handshakeScript);
			webView.loadUrl(handshakeScript);
		}else{
			L.d("AdsMOGO SDK","记载JS，握手时webview为null");
		}
	}

	/**
	 * 加载js字符串方法，在异步线程中处理耗时操作。
	 */
	public final void loadJsScripts() {
		// Chooses the JS that runs at handshake time. For each jsurl, it uses the text cached in
		// SharedPreferences "adomogojs" under that URL, or fetches it with a 5000 ms helper and
		// caches it. If no ad script is kept, the config's mogo_js list is used when non-empty.
		// isJsCount becomes true when some JS is chosen and false otherwise, which turns
		// handleClick's native counting off or on.
		Activity activity = null;
		try {
			activity = adsMogoConfigInterfaceReference.get().getActivityReference().get();
		} catch (Exception e) {
		}
		if (activity != null) {
			ArrayList<String> mogo_adjs_url = s2sData.getMogo_adjs_url();
			
			ArrayList<String> otherJslist = new ArrayList<String>();
			SharedPreferences sharedPreferences = activity.getSharedPreferences("adomogojs", Context.MODE_PRIVATE);
			if (mogo_adjs_url != null && mogo_adjs_url.size() > 0) {
				for (int i = 0; i < mogo_adjs_url.size(); i++) {
					String jsUlr = mogo_adjs_url.get(i);
					L.e("AdsMOGO SDK","s2s Interstitial ad js url ==  "+jsUlr);
					
					
					// 准备读取js数据
					String cacheJsData = "";
					String sharedPreferencesJsStr = sharedPreferences.getString(jsUlr, "");
					if (TextUtils.isEmpty(sharedPreferencesJsStr)) {
						//从网络获取
						L.e("AdsMOGO SDK","s2s Interstitial ad js  从网络获取并缓存");
						AdsmogoNetWorkHelper adsmogoNetWorkHelper = new AdsmogoNetWorkHelper(5000);
						cacheJsData = adsmogoNetWorkHelper.getContentByGetType(jsUlr);
						// The fetched text is cached even when empty; an empty entry reads as a
						// miss, so that URL is fetched again next time.
						sharedPreferences.edit().putString(jsUlr, cacheJsData).commit();
					}else {
						//从缓存中读取
						L.e("AdsMOGO SDK","s2s Interstitial ad js 缓存中读取");
						cacheJsData = sharedPreferences.getString(jsUlr, "");
					}
					
					if (TextUtils.isEmpty(cacheJsData)) {
						L.e("AdsMOGO SDK","s2s Interstitial ad js 存在异常");
						// The reset makes this all-or-nothing: with three URLs where the second
						// yields nothing, no ad scripts are kept at all.
						otherJslist = new ArrayList<String>();
						break;
					}else {
						otherJslist.add(cacheJsData);
					}
				}
				
			}else {
				L.e("AdsMOGO SDK","s2s Interstitial js url 没有返回");
			}
			
			if (otherJslist.size() > 0) {
				L.e("AdsMOGO SDK","使用AD中的js"); 
				mogoJsList = otherJslist;
				configCenter.setIsJsCount(true);
			}else {
				try {
					if (configCenter.getMogo_js() != null && configCenter.getMogo_js().size() > 0) {
						L.e("AdsMOGO SDK","使用getinfo中的js"); 
						mogoJsList = configCenter.getMogo_js();
						configCenter.setIsJsCount(true);
					}else {
						L.e("AdsMOGO SDK","之前逻辑发送统计");
						// With neither source, mogoJsList is left unchanged.
						configCenter.setIsJsCount(false);
					}
				} catch (Exception e) {
					L.e("AdsMOGO SDK","之前逻辑发送统计");
					configCenter.setIsJsCount(false);
				}
				
			}
		}
		
	}
	
	@Override
	public void clearCache() {
		// Drops only this adapter's reference to the view before delegating to the superclass.
		if (webView != null) {
			webView = null;
		}
		super.clearCache(); 
	}
	
	/**
	 * 具体handle逻辑
	 */
	@Override
	@SuppressWarnings("deprecation")
	public void handle() {
		// Entry point. It reads the config's extra ach and ib into autoCloseTime and extraIb; an
		// exception reports failure and stops, while a null extra keeps 0 and 1. It then resolves
		// configCenter and, if the activity is alive, sets density, starts the timeout, reads the
		// default user agent and starts S2sRequestRunnable on a new thread.
		try {
			Extra extra = adsMogoConfigInterfaceReference.get().getAdsmogoConfigCenter().adsMogoConfigDataList.getCurConfigData().getExtra();
			if (null != extra) {
				autoCloseTime = extra.ach;
				extraIb = extra.ib;
			}else {
				L.e("AdsMOGO SDK", " s2sInterstitial extra is null");
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", " s2sInterstitial extra is null:"+e);
			sendInterstitialRequestResult(false);
			return;
		}
		try {
			configCenter = adsMogoConfigInterfaceReference.get().getAdsmogoConfigCenter();
		} catch (Exception e) {
			configCenter = null;
		}
		
		WeakReference<Activity> activityReference = adsMogoConfigInterfaceReference.get().getActivityReference();
		if (activityReference != null) {
			activity = activityReference.get();
			// With no live activity, the method returns without reporting a result and without
			// starting the timer.
			if (activity == null) {
				return;
			}
			density = AdsmogoScreenCalc.getDensity(adsMogoConfigInterfaceReference.get().getActivityReference().get());
			
			// Budget is TIMEOUT_TIME plus 15000, where TIMEOUT_TIME is the same constant
			// postRequest uses for its connect and read timeouts.
			startTimer(TIMEOUT_TIME + 15000); 
			
			try {
				Context context = (Context) adsMogoConfigInterfaceReference.get().getActivityReference().get();
				// A throwaway WebView supplies the default user agent for P11; a failure leaves
				// userAgent "".
				WebView mWebView = new WebView(context);
				WebSettings mWebSettings = mWebView.getSettings();
				userAgent = mWebSettings.getUserAgentString(); // useragent
			} catch (Exception e) {
				e.printStackTrace();
			}
 
			
			try {
				// If the thread cannot start, the request is reported failed at once.
				new Thread(new S2sRequestRunnable(this, (byte) 0)).start();
			} catch (Exception e) {
				e.printStackTrace();
				sendInterstitialRequestResult(false);
			}
		}
	}
	
	
	
	
	@Override
	public Ration click() {
		// No ration is returned for a click.
		return null;
	}
	
	
	@Override
	public void requestTimeOut() {// 超时处理
		// A timeout is reported as a failed request.
		L.e("AdsMOGO SDK", "s2s time out");
		sendInterstitialRequestResult(false);
	}
	 
	
	@Override
	public void sendInterstitialClickCount() {
		super.sendInterstitialClickCount();
	}
	
	@Override
	public void sendInterstitialRequestResult(boolean result) {
		// Reports the request outcome. The timer stops first; failure restores the ration's nid
		// and type, and success notifies a NativeWebView bridge. With RIBInterstitialCount
		// present, nid_type is recorded, and a still-set core listener gets exactly one fail or
		// success call before being cleared, so a second call reaches the else branch. Failure
		// clears the stored counting data first; success starts the stale-data timer.
		setRequestSucceed(result);
		shoutdownTimer();
		if (!result) {
			getRation().nid = originalNid;
			getRation().type = originalType;
		}
		
		if (result) {// 请求成功时通知web容器
			if(webView!= null && webView instanceof NativeWebView){
				((NativeWebView) webView).bridge.onRequestSuccess(webView, s2sData.getSid(), s2sData.getType()+"");
			}
		}
		
		if ( RIBInterstitialCount == null) {
			L.e("AdsMOGO SDK","RIBInterstitialCount is null");
		}else {
				// Here the key is joined with "_", whereas sendHandshake joins with "|".
				RIBInterstitialCount.getNidAndType().put(getRation().nid+"_"+getRation().type, getRation().nid
						+"_"+getRation().type);//用于统计
				if (adsMogoCoreListener != null) {
					if (!result) {
						RIBInterstitialCount.setImpList(null);
						RIBInterstitialCount.setS2sSid(null);
						RIBInterstitialCount.setClickList(null);
						RIBInterstitialCount.setS2sKey(null);
						RIBInterstitialCount.setS2sType(null);
						adsMogoCoreListener.requestAdFail(null);
					}else {
						adsMogoCoreListener.requestAdSuccess(null, getRation().type);
						startStaleDatedTimer();
					}
					adsMogoCoreListener = null;
				}else {
					
					// Once the listener has been used, a video ad (videoType 8) is sent a close
					// instead.
					if (s2sData != null) {
						if (s2sData.getVideoType() == 8) {
							sendInterstitialCloseed(false);
						}
					}
					
				}
			
		}	
	} 
	
	@Override
	public void sendInterstitialShowSucceed() {
		// Pop-up ads have no bridge; other ads tell a NativeWebView bridge onShown before the
		// superclass records the show.
		if (!isAdPop) {
			if(webView instanceof NativeWebView){
				((NativeWebView) webView).bridge.onShown();
			}
		}
		super.sendInterstitialShowSucceed();
	}
	
	@Override
	public void showInterstitialAd() {
		// Shows the prepared ad in one of four ways: the pop-up dialog, a video page in
		// AdsmogoWebView, a RichMediaDialog for rm ads, or a ShowFullScreenDialog sized from wh.
		// Nothing is shown when the activity is gone or finishing, and finishing is checked again
		// after the superclass call.
		Activity activity = null;
		try {
			activity = adsMogoConfigInterfaceReference.get().getActivityReference().get();
		} catch (Exception e) {
		}
		if (activity == null || activity.isFinishing() == true) {
			return;
		}
		super.showInterstitialAd(); 
		
		if (activity.isFinishing()) {
			return;
		}
				
		if (isAdPop) {//弹出式js广告
			interstitialDialog.show(activity, s2sData.getTitle(), s2sData.getLogo_h(), s2sData.getLogo_l(), s2sData.getDesc(), s2sData.getConfirm(), s2sData.getCancel());
		}else if (s2sData.getVideoType() == 8) {
			InterstitialAdapterRegistry.getInstance();
			// toString() is the registry key; onInterstitialVideoSendResult removes the entry with
			// the same key.
			String adsMogoInterstitialSendCount = toString();
			try {
				InterstitialAdapterRegistry.getAdapterMap().put(adsMogoInterstitialSendCount, this);
				Intent intent = new Intent(activity, AdsmogoWebView.class);
				Bundle bundle = new Bundle();
				bundle.putInt("promptInstall", s2sData.getPromptInstall());
				// The whole record travels as a Serializable extra.
				bundle.putSerializable("s2s", s2sData);
				bundle.putBoolean("isItl", true);
				bundle.putString("adsMogoInterstitialSendCount", adsMogoInterstitialSendCount);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			} catch (Exception e2) {
				// Starting the page can fail, for example when the activity is not declared in the
				// manifest; the registry entry is then removed and the request reported failed.
				InterstitialAdapterRegistry.getAdapterMap().remove(adsMogoInterstitialSendCount);
				Log.e("AdsMOGO SDK", "You havn't register AdsmogoWebView at AndroidManifest");
				sendInterstitialRequestResult(false);
			}
		}else if (webView != null && s2sData != null) {// 中转处理
			// rm ads show in a RichMediaDialog whose own close button appears only when the
			// creative does not use a custom close.
			if (s2sData.getRm() == 1) {// 加载rm模型广告
				// rm模型
				boolean useCloseButton = false;
				try {
					useCloseButton = ((AdsmogoRMWebView)webView).getUseCustomClose();
				} catch (Exception e) {
					useCloseButton = false;
				}
				
				try {
					if (webView != null && webView instanceof AdsmogoRMWebView) {
						((AdsmogoRMWebView)webView).onShowFull();
					}
				} catch (Exception e) {
				}
				
				// ach from the reply is multiplied by 1000 and replaces the delay read from the
				// config extra, e.g. 5 gives 5000.
				if (s2sData.getAch() != 0) {// 关闭延时时间重设
					autoCloseTime = s2sData.getAch()*1000;
				}
				
				richMediaDialog = new RichMediaDialog(activity);
				richMediaDialog.setCallback(this);
				richMediaDialog.show(webView, !useCloseButton);
				
				richMediaDialog.show();
				sendInterstitialShowSucceed();
			}else {// 加载了正常广告
				// Non-rm path: the screen size from getWidthAndHeight and the ad's "W,H" must both
				// yield two numbers, or the request is reported failed and nothing is shown.
				int[] wh = AdsmogoScreenCalc.getWidthAndHeight(activity);
				
				if (wh == null){
					// 取宽度错误
					sendInterstitialRequestResult(false);
					return;
				}
				if (wh.length < 2) {
					// 取宽度错误
					sendInterstitialRequestResult(false);
					return;
				}
				String whString = s2sData.getWh();
				String[] whs = whString.split(",");
				
				if (whs == null) {
					sendInterstitialRequestResult(false);
					return;
				}
				
				if (whs.length < 2) {
					// 取宽度错误
					sendInterstitialRequestResult(false);
					return;
				}
				float imgWidth = 0;
				float imgHeight = 0;
				try {
					imgWidth = Integer.parseInt(whs[0]);
					imgHeight = Integer.parseInt(whs[1]);
				} catch (Exception e) {
					L.e("AdsMOGO SDK", "get imgWAndH err:" + e);
					sendInterstitialRequestResult(false);
					return;
				}
				
				boolean isSpecial = false;
				/**
				 * 此处判断是否为特殊尺寸联盟，用于尺寸换算标准
				 */
				if (s2sData.getAdSize() == 5) {
					// adSize 5 selects proportional scaling to fill the screen; other sizes pass
					// the ad's own size to the dialog.
					isSpecial = true;
				}
				if (s2sData.getAch() != 0) {// 关闭延时时间重设
					autoCloseTime = s2sData.getAch()*1000;
				}
				
				// The dialog gets the special flag, the auto-close delay and extraIb; a non-zero
				// delay starts its close thread after showing.
				fullScreenDialog = new ShowFullScreenDialog(activity, isSpecial, autoCloseTime, extraIb);
				fullScreenDialog.setAdsmogoAdapter(this);
				boolean useCloseButton = true;
				if (s2sData.getRm() == 1) {// rm模型广告
					try {
						useCloseButton = !((AdsmogoRMWebView)webView).getUseCustomClose();
					} catch (Exception e) {
						useCloseButton = true;
					}
				}
				
				
				if (isSpecial) {// 特殊尺寸按比例缩放
					
					// The scale is the larger of the two screen/ad ratios, so the ad covers the
					// screen; landscape pairs element 1 with width. An ad of 640×480 on elements
					// (720, 1280) gives ratios 2.0 and 1.5, scale 2.0 and size 1280×960. Width
					// excess 0 is less than height excess 240, so leftMargin = 0/2 = 0 and
					// topMargin is 0.
					if (isLandscape) {//横屏
						double widthMultiple = wh[1] / imgWidth;// 屏幕宽度/图片的宽度
						double heightMultiple = wh[0] / imgHeight;// 屏幕高度/图片的高度
						if (!(widthMultiple >= heightMultiple)) {
							widthMultiple = heightMultiple;
						}
						
						int finalWidth = (int) (imgWidth * widthMultiple);
						int finalHeight = (int) (imgHeight * widthMultiple);
						
						int leftMargin = 0;
						int topMargin = 0;
						if (finalWidth - wh[1] > finalHeight-wh[0]) {
							leftMargin = 0;
							topMargin = (finalHeight-wh[0])/2;
						}else if(finalWidth - wh[1] < finalHeight-wh[0]){
							leftMargin = (finalWidth - wh[1])/2;
							topMargin = 0;
						}
					
						fullScreenDialog.showFullAdDialog(webView, useCloseButton, finalWidth, finalHeight, leftMargin, topMargin);
						if (autoCloseTime != 0) {
							fullScreenDialog.startThread();
						}
						 
					}else {//竖屏
						// Portrait pairs element 0 with width: an ad of 480×640 on (720, 1280)
						// gives ratios 1.5 and 2.0, scale 2.0 and size 960×1280. Width excess 240
						// beats height excess 0, so leftMargin is 120 and topMargin 0; equal
						// excesses leave both margins 0.
						double widthMultiple = wh[0] / imgWidth;// 屏幕宽度/图片的宽度
						double heightMultiple = wh[1] / imgHeight;// 屏幕高度/图片的高度
						if (!(widthMultiple >= heightMultiple)) {
							widthMultiple = heightMultiple;
						}
						
						int finalWidth = (int) (imgWidth * widthMultiple);
						int finalHeight = (int) (imgHeight * widthMultiple);
						
						int leftMargin = 0;
						int topMargin = 0;
						if (finalWidth - wh[0] > finalHeight-wh[1]) {
							leftMargin = (finalWidth - wh[0])/2;
							topMargin = 0;
						}else if(finalWidth - wh[0] < finalHeight-wh[1]){
							leftMargin = 0;
							topMargin = (finalHeight - wh[1])/2;
						}
					
						fullScreenDialog.showFullAdDialog(webView, useCloseButton, finalWidth, finalHeight, leftMargin, topMargin);
						if (autoCloseTime != 0) {
							fullScreenDialog.startThread();
						}
						
					}
				}else {
					
					// In landscape the ad's width and height are passed swapped, so "300,250"
					// gives (250, 300), while portrait passes (300, 250).
					if (isLandscape) {//横屏
						fullScreenDialog.showFullAdDialog(webView, useCloseButton, (int) imgHeight, (int) imgWidth, true);
						if (autoCloseTime != 0) {
							fullScreenDialog.startThread();
						}
					}else {//竖屏
						fullScreenDialog.showFullAdDialog(webView, useCloseButton, (int) imgWidth, (int) imgHeight, true);
						if (autoCloseTime != 0) {
							fullScreenDialog.startThread();
						}
					}
				}
				
				// The show is reported once the dialog is set up, whichever sizing branch ran.
				sendInterstitialShowSucceed();
				
	
			}
		}
		
	}
	
	@Override
	public void sendAdapterCancel() {
		// This and the bridge callbacks below reach only NativeWebView ads; rm and pop-up ads get
		// nothing.
		if(webView!= null && webView instanceof NativeWebView){
			((NativeWebView) webView).bridge.cancelAd();
		}
	}
	
	@Override
	public void sendAdapterIswait(boolean isWait) {
		super.sendAdapterIswait(isWait);
		// The superclass gets the wait flag first, then the bridge.
		if(webView!= null && webView instanceof NativeWebView){
			((NativeWebView) webView).bridge.setWaiting(isWait);
		}
	}

	

	@Override
	public void openMogoBrowser() {
		if (webView != null && webView instanceof NativeWebView) {
			((NativeWebView)webView).bridge.openBrowser();
		}
	}
	
	@Override
	public void mogoBrowserClose() {
		 if (webView != null && webView instanceof NativeWebView) {
			((NativeWebView)webView).bridge.onBrowserClose();
		}
	}
	
	@Override
	public void mogoBrowserJump() {
		 if (webView != null && webView instanceof NativeWebView) {
			((NativeWebView)webView).bridge.onBrowserJump();
		}
	}
	
	@Override
	public void mogoBrowserFinish() {
		 if (webView != null && webView instanceof NativeWebView) {
			((NativeWebView)webView).bridge.onBrowserFinish();
		}
	}
	
	@Override
	public void onInterstitialVideoEndSendResult() {
		super.onInterstitialVideoEndSendResult();
		// The play-end listener is called at most once and then cleared.
		if (adsMogoCorePlayEndListener != null) {
			adsMogoCorePlayEndListener.playEnd();
			adsMogoCorePlayEndListener = null;
		}
	}
	
	@Override
	public boolean onInterstitialVideoSendClick() {
		L.d("AdsMOGO SDK", "onInterstitialVideoSendClick");
		boolean result = false;
		// A video click runs the normal handleClick with the video's click URL, so la_type decides
		// the action; with no URL the method returns false.
		if (s2sData != null && !TextUtils.isEmpty(s2sData.getVideoClkUrl())) {
			handleClick(s2sData.getVideoClkUrl());
			result = true;
		}
		return result;
	}

	@Override
	public void onInterstitialVideoSendResult(boolean isShowed) {
		// If the video was not shown, the registry entry made in showInterstitialAd is removed;
		// otherwise the show is reported.
		if (!isShowed) {
			InterstitialAdapterRegistry.getInstance();
			String adsMogoInterstitialSendCount = toString();
			try {
				InterstitialAdapterRegistry.getAdapterMap().remove(adsMogoInterstitialSendCount);
			} catch (Exception e) {
			}
		}else {
			sendInterstitialShowSucceed();
		}
	}

	@Override
	public void onInterstitialVideoSendCloseed() {
		// Video closes are forwarded with false.
		sendInterstitialCloseed(false);
	}
	
	@Override
	public void closeInterstitialAD() {
		super.closeInterstitialAD();
		L.d("AdsMOGO SDK", "AdsmogoItlAdapter closeInterstitialAD");
		// Closes whichever dialogs exist: the full-screen one after telling a NativeWebView bridge
		// closeAd, and the rich-media one after onCloseFull on an rm view.
		if (fullScreenDialog != null) {// 中转广告关闭（点击）
			if(webView instanceof NativeWebView){
				((NativeWebView)webView).bridge.closeAd();
			}
			fullScreenDialog.closeDialog();
		}
		if(richMediaDialog!=null){//关闭rm广告
			
			try {
				if (webView != null && webView instanceof AdsmogoRMWebView) {
					((AdsmogoRMWebView)webView).onCloseFull();
				}
			} catch (Exception e) {
			}
	
			richMediaDialog.dismiss();
		}
	}
}
