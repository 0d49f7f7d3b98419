/*
 * Shows one cached splash ad and runs it until the splash ends. showSplash reads the ad's
 * preferences and checks the screen orientation, the ready flag and the expiry date. It then loads
 * the cached image, posts handler codes and arms a timeout. SplashHandler applies those codes on
 * the handler's thread, and SplashClickListener opens the ad's target from the fields marked for
 * it. The adapter's show and onFailure calls mark whether a fresh ad is ready for the next start.
 */
package hugh.android.app.adsmogo.display;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import hugh.android.app.adsmogo.adp.interstitial.SplashShow;
import hugh.android.app.adsmogo.controller.count.AdsCount;
import hugh.android.app.adsmogo.controller.listener.AdsmogoCoreListener;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.splash.AdsmogoSplashCore;
import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;
import hugh.android.app.adsmogo.util.AdsmogoUtilTool;
import hugh.android.app.adsmogo.util.L;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

/**
 * Shows a cached splash image for one ad type. All ad data comes from the SharedPreferences file
 * named cachePrefix + adType. Results go through handler codes: 1 success, 2 failure, 3 attach the
 * image, 5 end the splash. The adapter that asks its server for the ad caches the ad for a later
 * start (the preferences, and the image in getCacheFile) and tells it here (SplashShow).
 */
public final class SplashAdController implements SplashShow {
	
	/**
	 * The handler sets this once playEnd has run, so a second code 5 from the timeout or the jump
	 * timer does nothing.
	 */
	boolean jumped;
	/**
	 * Shared timeout timer; a click or a code 2 cancels the whole timer, and once cancelled it
	 * cannot schedule again.
	 */
	Timer timer = new Timer();
	/**
	 * Holds the last scheduled task, either the timeout or a jump task; the handler and the click
	 * listener check that it is non-null before cancelling.
	 */
	TimerTask timerTask = null;
	ImageView adImage;
	ViewGroup container;
	ViewGroup fullContainer;
	Activity activity;
	int adType;
	Ration ration;
	AdsmogoCoreListener coreListener;
	AdsmogoSplashCore splashCore;
	private String cachePrefix;
	/**
	 * True when today's yyMMdd number is not below the stored expiry; it selects the failure path
	 * and a fixed 2-second timeout.
	 */
	private boolean expired = false;
	private boolean clicked;
	/**
	 * Time until the timeout task sends code 5: 2000 ms when expired, otherwise the stored seconds
	 * with three zeros appended.
	 */
	private long delayMillis;
	private String expireDate;
	String link; 				// USED BY CLICK LISTENER
	String appName = "";		// USED BY CLICK LISTENER
	int promptInstall;			// USED BY CLICK LISTENER 
	String packageName;			// USED BY CLICK LISTENER
	private String s2sSid; 		// S2S
	private String appId; 		// S2S
	private String adId;
	private String typeValue; 	// S2S
	private String orientation;
	private String s2sKey; 		// S2S
	/**
	 * Parsed from JSON arrays in the preferences; null when absent or malformed, and handed to
	 * adsCount along with the click list.
	 */
	private ArrayList<String> impressionUrls;
	private ArrayList<String> clickUrls;
	int linkType; // USED BY CLICK LISTENER
	AdsmogoConfigInterface configInterface;
	private AdsCount adsCount;
	int laType; // LA Type
	
	public SplashAdController(ViewGroup container, ViewGroup fullContainer, String cachePrefix, 
			int adType, Activity activity, AdsmogoCoreListener coreListener, 
			AdsmogoSplashCore splashCore, AdsCount adsCount, AdsmogoConfigInterface configInterface) {
		
		this.container = container;
		this.fullContainer = fullContainer;
		this.activity = activity;
		this.adType = adType;
		this.cachePrefix = cachePrefix;
		this.coreListener = coreListener;
		this.splashCore = splashCore;
		this.adsCount = adsCount;
		
		// showSplash fills this with the cached type and ad id; the handler counts impressions
		// with it and reportClick counts clicks with it.
		this.ration = new Ration();
		
		this.configInterface = configInterface;
		
	}
	
	/**
	 * The image file of a cache: <the app's data folder>/<md5 hex of cacheKey>. The loading, the
	 * clearing and the adapters that cache the image all use this path.
	 */
	public static File getCacheFile(Context context, String cacheKey) {
		return new File(context.getApplicationInfo().dataDir, AdsmogoUtilTool.md5(cacheKey));
	}

	/**
	 * Returns null when the file is missing or cannot be decoded.
	 */
	private Bitmap loadCachedBitmap(String cacheKey) {
		
		Bitmap returnBitmap = null;
		FileInputStream fis = null;
		
		// Any error, including a missing file, is printed and leaves the result null; decodeStream
		// also gives null for data it cannot decode.
		try {
			fis = new FileInputStream(getCacheFile(activity, cacheKey));
			returnBitmap = BitmapFactory.decodeStream(fis);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return returnBitmap;
	}
	
	/**
	 * Turns JSON array text such as ["a","b"] into a two-item list; empty input or any JSON error
	 * gives null rather than an empty list.
	 */
	private static ArrayList<String> parseUrlList(String rawUrls) {
		try {
			if (!TextUtils.isEmpty(rawUrls)) {
				JSONArray ja = new JSONArray(rawUrls);
				
				int length = ja.length();
				ArrayList<String> returnList = new ArrayList<String>();
				
				for (int x=0; x<length; x++) {
					returnList.add(ja.getString(x));
				}
				return returnList;
			}
		} catch (Exception e) {
			// a malformed list is treated as absent
		}
		
		return null;
	}
	
	/**
	 * Arms the timeout on the shared timer and records the task, so later cancel checks see a
	 * non-null task.
	 */
	private void scheduleTimeout() {
		timerTask = new SplashTimeoutTask(this);
		timer.schedule(timerTask, delayMillis);
	}
	
	public final void showSplash() {
		// Every value comes from the preferences file for this ad type; missing keys take the
		// defaults given here.
		SharedPreferences cache = activity.getSharedPreferences(cachePrefix + adType , Context.MODE_PRIVATE);
		expireDate = cache.getString("ade", "000000");
		orientation = cache.getString("dr", "1");
		
		// Gives "2" for a horizontal screen and "1" otherwise, the same form as the stored "dr"
		// value, whose default is "1".
		String screenOrientation = AdsmogoScreenCalc.getScreenIsHorizontal(activity) ? "2" : "1";
		
		// On a mismatch it fails before the ready flag is reset, so the cached ad stays ready for
		// a start in the matching orientation.
		if(!orientation.equals(screenOrientation)) {
			Message msg = new Message();
			msg.what = 2;
			handler.sendMessage(msg);
			
			L.e("AdsMOGO SDK", "ShowSplash show failure ad is " + orientation + " Screen is " + screenOrientation);
			
			return;
		}
		
		// An imgstate of 0 means show() marked a fresh ad; the default of 1 means none is ready
		// and the splash fails.
		int imageState = cache.getInt("imgstate", 1);
		L.d("AdsMOGO SDK", "splash imageState:  " + imageState);
		if(imageState != 1){
			// A ready ad without a real expiry date also fails.
			if (expireDate.equals("") || expireDate.equals("000000")) {
				Message msg = new Message();
				msg.what = 2;
				handler.sendMessage(msg);
				return;
			} else {
				Editor cacheEditor = cache.edit();
				// Resets the flag to 1 before showing, so each cached ad is shown on one start
				// only; the next start needs another show().
				cacheEditor.putInt("imgstate", 1).commit();
			}
		}else{
			Message msg = new Message();
			msg.what = 2;
			handler.sendMessage(msg);
			return;
		}
		
		link = cache.getString("link", "");
		// These ad types keep their id under "cid"; every other type stores an S2S id set and
		// passes it to the counter.
		if (9 == adType || 27 == adType || 45 == adType || 48 == adType || 54 == adType) {
			adId = cache.getString("cid", "");
		} else {
			adId = cache.getString("nid", "");
			s2sSid = cache.getString("sid", "");
			appId = cache.getString("appid", "");
			s2sKey = cache.getString("key", "");
			
			// Counter errors are swallowed so that the splash still shows.
			try {
				if (adsCount != null) {
					adsCount.setAid(appId);
					adsCount.setS2sSid(s2sSid);
					adsCount.setS2sKey(s2sKey);
				}
			} catch (Exception e) {
				
			}
		}
		
		packageName = cache.getString("pkg", "");
		promptInstall = cache.getInt("promptInstall", 0);
		appName = cache.getString("appName", "");
		linkType = cache.getInt("linkType", 0);
		laType  = cache.getInt("laType", 0);
		typeValue = String.valueOf(cache.getInt("type", 0));
		
		boolean isExpire = false;
		Date currentTime = new Date();
		SimpleDateFormat simpleDate = new SimpleDateFormat("yyMMdd");
		// yyMMdd as an int puts the year first, so dates compare as plain numbers against the
		// stored six-digit expiry.
		int currentTimeNum = Integer.parseInt(simpleDate.format(currentTime));//获得当前时间的数字表示
		int adExpireTimeNum = Integer.parseInt(expireDate);
		// The comparison is strict: an ad whose expiry equals today counts as expired.
		if (currentTimeNum < adExpireTimeNum) {//有效期内
			isExpire= false;
			L.i("AdsMOGO SDK", "splash is not Expire");
		} else {//过期
			L.i("AdsMOGO SDK", "splash is Expire");
			isExpire = true;
		}
		
		expired = isExpire;
		
		String iurl = cache.getString("iurl", "");
		impressionUrls = parseUrlList(iurl);
		
		String curl = cache.getString("curl", "");
		clickUrls = parseUrlList(curl);
		
		// typeValue was built from an int, so this parse cannot fail.
		ration.type = Integer.parseInt(typeValue);
		ration.nid = adId;
		
		try {
			if (adsCount != null) {
				adsCount.setS2sType(typeValue);
				adsCount.setClickList(clickUrls);
				adsCount.setImpList(impressionUrls);
			}
		} catch (Exception e) {
			
		}
		
		if (expired) {
			// An expired ad gets a fixed 2000 ms.
			delayMillis = Long.parseLong("2000");
		} else {
			// Appending three zeros turns seconds into milliseconds: an "adt" of "5" gives 5000,
			// and the default "2" gives 2000 ms.
			delayMillis = Long.parseLong(cache.getString("adt", "2") + "000");
		}
		

		if(!expired){
			adImage = new ImageView(activity);	
			// The click listener is wired only when a link exists, so it always sees a non-empty
			// link.
			if (!TextUtils.isEmpty(link)) {
				adImage.setOnClickListener(new SplashClickListener(this));
			}
			// Uses the same key as getCacheFile, so this reads the image that the adapter stored.
			Bitmap bitMap = loadCachedBitmap(cachePrefix + adType);
			if(bitMap != null){
				// Code 1 counts the impression and reports success to the listener.
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
					
				adImage.setScaleType(ImageView.ScaleType.FIT_XY);
				adImage.setImageBitmap(bitMap);
				// 图片渐显
				Animation myAnim = new AlphaAnimation(0, 0.1f);
				// Animates alpha from 0 to 0.1 over 500 ms; without fillAfter, the view returns to
				// full opacity when the animation ends.
				myAnim.setDuration(500);
				adImage.startAnimation(myAnim);
					
				// Code 3 is sent only after the bitmap and scale type are set, so the handler
				// attaches a finished view.
				msg = new Message();
		        msg.what = 3;
		        handler.sendMessage(msg);
				
				scheduleTimeout();
			}else{
				// With no image, neither the success code nor the attach code is sent; only the
				// timeout ends the splash.
				L.i("AdsMOGO SDK", "getBitmapFromFile is null");
				
				scheduleTimeout();
			}
		}else{
			//OVER DUE
			Bitmap bitMap = loadCachedBitmap(cachePrefix + adType);
			if(bitMap != null){
				L.e("AdsMOGO SDK", "MOGO Splash ad expired.");
				// An expired ad with an image fails with this message but still waits out the
				// 2-second timeout.
				Message msg = new Message();
				msg.what = 2;
				msg.obj = "MOGO Splash ad expired."; 
				handler.sendMessage(msg);
				
				scheduleTimeout();
			}else{
				L.i("AdsMOGO SDK", " getBitmapFromFile is null");
				
				scheduleTimeout();
			}
		}
	}
	
	/**
	 * The handler is created with the controller and handles messages on the looper of the thread
	 * that constructs it.
	 */
	public Handler handler = new SplashHandler(this);
	
	/**
	 * Clears the preferences and deletes the image only when the image file exists; the result is
	 * false in every case.
	 */
	public final boolean clearCache(){
		File cacheFile = getCacheFile(activity, cachePrefix + adType);
		if (cacheFile.exists()) {
			SharedPreferences cache = activity.getSharedPreferences(cachePrefix + adType , Context.MODE_PRIVATE);
			Editor cacheEditor = cache.edit();
			cacheEditor.clear();
			cacheEditor.commit();
			L.d("AdsMOGO SDK", "delete splash cache"+cacheFile.delete());
		}
		
		return false;
	}
	
	/**
	 * The adapter has cached the next ad and its image: a later start shows it, once.
	 */
	@Override
	public final void show() {
		// commit writes synchronously, so the flag is stored before this returns.
		activity.getSharedPreferences(cachePrefix + adType, Context.MODE_PRIVATE).edit().putInt("imgstate", 0).commit();
	}

	/**
	 * The adapter's server had no ad or image to cache: none is ready for a later start.
	 */
	@Override
	public final void onFailure() {
		activity.getSharedPreferences(cachePrefix + adType, Context.MODE_PRIVATE).edit().putInt("imgstate", 1).commit();
	}

	/**
	 * Ends the splash 3 seconds after a click. It uses its own Timer because a click cancels the
	 * shared one, and the task cancels this Timer after it fires.
	 */
	final void scheduleJump() {
		Timer tempTimer = new Timer();
		timerTask = new SplashJumpTimerTask(this, tempTimer);
		tempTimer.schedule(timerTask, 3000);
	}
	
	final void reportClick() {
		// Counts the click once per controller, however many taps or branches call this.
		if (!clicked) {
			clicked = true;
			splashCore.countClick(ration);
		}
	}
	
}
