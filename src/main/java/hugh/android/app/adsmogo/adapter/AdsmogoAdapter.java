/*
 * Base class for ad adapters: each instance wraps one Ration, registers itself in a static list,
 * and reports request outcomes to listeners and to banner, interstitial and splash cores that it
 * holds only through weak references. Subclasses implement handle to start a request, click and
 * finish, and override the many empty hooks they need. A request arms a one-shot Timer, and a
 * successful interstitial result arms a second timer, counted in minutes, that marks the loaded ad
 * stale. The outcome methods stop both timers, clear requestSucceed and drop the listener they
 * called, so each listener hears one result. Several timeouts and the stale delay are static, so
 * the Ration of the latest adapter settles them for every adapter.
 */
package hugh.android.app.adsmogo.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import hugh.android.app.adsmogo.controller.AdsmogoCore;
import hugh.android.app.adsmogo.controller.AdsmogoSendClickSingleton;
import hugh.android.app.adsmogo.controller.count.AdsCount;
import hugh.android.app.adsmogo.controller.listener.AdsmogoCoreListener;
import hugh.android.app.adsmogo.display.AdsmogoWebView;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.itl.AdsmogoInterstitialCloseedListener;
import hugh.android.app.adsmogo.itl.AdsmogoInterstitialCore;
import hugh.android.app.adsmogo.itl.AdsmogoInterstitialShowListener;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.splash.AdsmogoSplashCore;
import hugh.android.app.adsmogo.splash.AdsmogoSplashListener;
import hugh.android.app.adsmogo.util.L;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;

/**
 * Abstract so that each network-specific subclass supplies handle, click and finish; every other
 * method has a default, many of them empty.
 */
public abstract class AdsmogoAdapter {

	/**
	 * Network type codes matched against Ration.type, as in sendInterstitialShowSucceed; the
	 * values are sparse and far apart (up to 20000), so treat them as ids, not indexes.
	 */
	public static final int NETWORK_TYPE_MOGO = 27;
	public static final int NETWORK_TYPE_ADMOGO = 10;
	public static final int NETWORK_TYPE_CUSTOM = 9;
	public static final int NETWORK_TYPE_EVENT = 17;
	public static final int NETWORK_TYPE_ADMOB = 1;
	public static final int NETWORK_TYPE_GREYSTRIP = 7;
	public static final int NETWORK_TYPE_MOBCLIX = 11;
	public static final int NETWORK_TYPE_QUATTRO = 8;
	public static final int NETWORK_TYPE_VIDEOEGG = 3;
	public static final int NETWORK_TYPE_JUMPTAP = 2;
	public static final int NETWORK_TYPE_MILLENNIAL = 6;
	public static final int NETWORK_TYPE_LIVERAIL = 5;
	public static final int NETWORK_TYPE_MEDIALETS = 4;
	public static final int NETWORK_TYPE_MDOTM = 12;
	public static final int NETWORK_TYPE_4THSCREEN = 13;
	public static final int NETWORK_TYPE_ADSENSE = 14;
	public static final int NETWORK_TYPE_DOUBLECLICK = 15;
	public static final int NETWORK_TYPE_INMOBI = 18;
	public static final int NETWORK_TYPE_ZESTADZ = 20;
	public static final int NETWORK_TYPE_ADCHINA = 21;
	public static final int NETWORK_TYPE_WIYUN = 22;
  public static final int NETWORK_TYPE_OWBO = 23;
	public static final int NETWORK_TYPE_YOUMI = 24;
	public static final int NETWORK_TYPE_SMART = 26;
	public static final int NETWORK_TYPE_ADTOUCH = 28;
	public static final int NETWORK_TYPE_DOMOB = 29;
	public static final int NETWORK_TYPE_VPON = 30;
	public static final int NETWORK_TYPE_MOBISAGE = 31;
	public static final int NETWORK_TYPE_AIRAD = 32;
	public static final int NETWORK_TYPE_ADWO = 33;
	public static final int NETWORK_TYPE_LSENSE = 34;
	public static final int NETWORK_TYPE_SMAATO = 35;
	public static final int NETWORK_TYPE_APPMEDIA = 36;
	public static final int NETWORK_TYPE_ADMORE = 39;
	public static final int NETWORK_TYPE_IZP = 40;
	public static final int NETWORK_TYPE_EXCHANGE = 45;
	public static final int NETWORK_TYPE_FRACTAL = 50;
	public static final int NETWORK_TYPE_MOBWIN = 53;
	public static final int NETWORK_TYPE_RECOMMENDAD = 54;
	public static final int NETWORK_TYPE_ALIMAMA = 55;
	public static final int NETWORK_TYPE_WEIQIAN = 56;
	public static final int NETWORK_TYPE_ADER = 57;
	public static final int NETWORK_TYPE_ALLYES = 59;
	public static final int NETWORK_TYPE_ADUU = 60;
	public static final int NETWORK_TYPE_WINSMEDIA = 52;

	public static final int NETWORK_TYPE_LMMOB = 46;
	public static final int NETWORK_TYPE_ADWALKER = 114;
	public static final int NETWORK_TYPE_ADFONIC = 70;

	public static final int NETWORK_TYPE_ZHIDIAN = 47;
	public static final int NETWORK_TYPE_PREMIUMAD = 48;
	public static final int NETWORK_TYPE_BAIDU = 44;

	public static final int NETWORK_TYPE_ZMEDIA = 145;
	public static final int NETWORK_TYPE_BEIJINGMOBILE = 115;
	public static final int NETWORK_TYPE_4399YUANCHUANG = 135;

	public static final int NETWORK_TYPE_WWWUMENG = 62;
	public static final int NETWORK_TYPE_GUANGDIANTONG = 107;
	public static final int NETWORK_TYPE_JUDIAN = 67;
	public static final int NETWORK_TYPE_IISENSE = 106;
	public static final int NETWORK_TYPE_GUOMENG = 75;
	public static final int NETWORK_TYPE_MOMARK = 69;

	public static final int NETWORK_TYPE_ADSAME = 108;

	public static final int NETWORK_TYPE_PUNCHBOX = 79;
	public static final int NETWORK_TYPE_PINGCOO = 80;
	public static final int NETWORK_TYPE_CUSTOM_EVENT_PLATFORM_1 = 81;
	public static final int NETWORK_TYPE_CUSTOM_EVENT_PLATFORM_2 = 82;
	public static final int NETWORK_TYPE_CUSTOM_EVENT_PLATFORM_3 = 83;
	public static final int NETWORK_TYPE_CHARBOOST = 74;
	public static final int NETWORK_TYPE_YJF = 77;
	public static final int NETWORK_TYPE_LOMARK = 85;

	public static final int NETWORK_TYPE_MOBFOX = 90;

	public static final int NETWORK_TYPE_Midi = 63;
	public static final int NETWORK_TYPE_API = 66;

	public static final int NETWORK_TYPE_MIX = 88;

	public static final int NETWORK_TYPE_LEADBOLT = 89;
	public static final int NETWORK_TYPE_MOJIVA = 91;

	public static final int NETWORK_TYPE_HAOBAI = 95;
	public static final int NETWORK_TYPE_ADARRIVE = 99;

	public static final int NETWORK_TYPE_S2S = 20000;
	public static final int NETWORK_TYPE_ADSHOW = 165;
	public static final int NETWORK_TYPE_MOBGI = 168;
	public static final int NETWORK_TYPE_VUNGLE = 92;
	public static final int NETWORK_TYPE_APPCOACHS = 169;
	public static final int NETWORK_TYPE_DYD = 166;

	public static final int NETWORK_TYPE_OTOMOD = 104;


	public static final int NETWORK_TYPE_RENREN = 110;

	
	/**
	 * Creative-type codes; the MOGO_ and CUSTOM_ sets share the values 1 for banner and 2 for
	 * icon.
	 */
	public static final int MOGO_TYPE_ICON = 2;
	public static final int MOGO_TYPE_BANNER = 1;
	public static final int CUSTOM_TYPE_ICON = 2;
	public static final int CUSTOM_TYPE_BANNER = 1;
	public static final int CUSTOM_TYPE_FULL = 3;
	public static final int CUSTOM_TYPE_HTML = 6;
	public static final int CUSTOM_TYPE_GIF = 7;

	/**
	 * Static and public: the constructor overwrites it with any nonzero Ration.timeOut, so the
	 * last adapter built sets it for all adapters.
	 */
	public static int TIMEOUT_TIME = 15000;

	/**
	 * Guards onShowSucceed so the interstitial core hears of a show once; every fail, end and
	 * close path sets it to true.
	 */
	private boolean interstitialClosed = false;
	private Ration ration = null;

	/**
	 * True only between a successful interstitial result and the next show, close, end, video
	 * start or cancel; startStaleDatedTimer reads it.
	 */
	private boolean requestSucceed = false;

	/**
	 * References may be null until set and get() may return null once the referent is collected,
	 * so callers must check both.
	 */
	public final WeakReference<AdsmogoConfigInterface> adsMogoConfigInterfaceReference;
	public WeakReference<AdsmogoCore> adsMogoCoreReference;
	public WeakReference<AdsmogoInterstitialCore> adsMogoInterstitialCoreReference;
	/**
	 * Cleared after one requestAdSuccess or requestAdFail, so a late timeout or a second result
	 * finds it null and reports nothing more.
	 */
	public AdsmogoCoreListener adsMogoCoreListener;

	protected AdsmogoCoreListener adsMogoCorePlayEndListener;

	protected AdsmogoSplashListener adsMogoSplashListener;
	protected AdsmogoInterstitialCloseedListener adsMogoInterstitialCloseedListener;
	protected AdsmogoInterstitialShowListener adsMogoInterstitialShowListener;
	private Timer requestTimer;

	public WeakReference<AdsmogoSplashCore> adsmogosplashCoreReference;

	/**
	 * Static registry: the constructor adds each adapter and clearCache removes it, so an adapter
	 * stays reachable from here until clearCache runs.
	 */
	public static ArrayList<AdsmogoAdapter> mogoAdapterList = new ArrayList<AdsmogoAdapter>();

	// Stale-dated delay in minutes; not positive disables it
	protected static int STALE_DATED = -1;
	/**
	 * Set by onStaleDatedTimeOut; once true, startStaleDatedTimer arms a new timer only after a
	 * fresh successful request.
	 */
	private boolean staleDated = false;

	private boolean s2s = false;

	protected AdsCount RIBAdcount;

	protected AdsCount RIBInterstitialCount;

	/**
	 * Static defaults in milliseconds; startTimer() and startFullTimer() overwrite the banner and
	 * full values with a nonzero Ration.timeOut for all adapters, while the splash value is never
	 * changed here.
	 */
	private static int fullTimeOut = 15000;

	private static int bannerTimeOut = 8000;

	private static int splashTimeOut = 3000;

	/**
	 * When false, startStaleDatedTimer does nothing.
	 */
	private boolean supportLoad = true;

	private Timer staleDatedTimer;

	/**
	 * The ration must not be null, since its timeOut and ate are read here; a timeOut of 0 leaves
	 * TIMEOUT_TIME as it was, and an ate of 0 or below leaves STALE_DATED unchanged, while e.g.
	 * ate 5 makes STALE_DATED 5 for every adapter.
	 */
	public AdsmogoAdapter(AdsmogoConfigInterface adsmogoConfigInterface,
			Ration ration) {
		this.adsMogoConfigInterfaceReference = new WeakReference<AdsmogoConfigInterface>(
				adsmogoConfigInterface);
		this.ration = ration;

		if (mogoAdapterList != null) {
			mogoAdapterList.add(this);
		}

		if (ration.timeOut != 0) {
			TIMEOUT_TIME = ration.timeOut;
		}
		if (ration.ate > 0) {
			STALE_DATED = ration.ate;
		}
	}

	/**
	 * Returns the Ration the click belongs to; the banner custom-event subclass returns its own.
	 */
	public abstract Ration click();

	public AdsmogoInterstitialShowListener getAdsmogoInterstitialShowListener() {
		return adsMogoInterstitialShowListener;
	}

	public WeakReference<AdsmogoCore> getAdsmogoCore() {
		return adsMogoCoreReference;
	}


	public AdsmogoCoreListener getAdsmogoCoreListener() {
		return adsMogoCoreListener;
	}

	/**
	 * Starts the network request; the banner custom-event subclass arms the full timer here before
	 * asking for its ad.
	 */
	public abstract void handle();

	public void setRequestSucceed(boolean status) {
		this.requestSucceed = status;
	}

	public boolean isRequestSucceed() {
		return requestSucceed;
	}

	/**
	 * A null core keeps the previous reference instead of clearing it; the interstitial and splash
	 * setters do the same.
	 */
	public void setAdsmogoCore(AdsmogoCore core) {
		if (core != null) {
			adsMogoCoreReference = new WeakReference<AdsmogoCore>(core);
		}
	}

	public void setRIBInterstitialCount(AdsCount count) {
		this.RIBInterstitialCount = count;
	}

	public AdsCount getRIBInterstitialCount() {
		return RIBInterstitialCount;
	}

	public void setAdCount(AdsCount adcount) {
		this.RIBAdcount = adcount;
	}

	public AdsCount getRIBAdcount() {
		return RIBAdcount;
	}

	public void setAdsmogoCoreListener(AdsmogoCoreListener coreListener) {
		adsMogoCoreListener = coreListener;
	}


	public void setAdsmogoInterstitialCloseedListener(
			AdsmogoInterstitialCloseedListener closeedListener) {
		adsMogoInterstitialCloseedListener = closeedListener;
	}

	public AdsmogoInterstitialCloseedListener getAdsmogoInterstitialCloseedListener() {
		return adsMogoInterstitialCloseedListener;
	}

	public void setAdsmogoSplashListener(AdsmogoSplashListener coreListener) {
		adsMogoSplashListener = coreListener;
	}

	public WeakReference<AdsmogoInterstitialCore> getAdsmogoInterstitialCore() {
		return adsMogoInterstitialCoreReference;
	}

	public void setAdsmogoInterstitialCore(
			AdsmogoInterstitialCore interstitialCore) {
		if (interstitialCore != null) {
			adsMogoInterstitialCoreReference = new WeakReference<AdsmogoInterstitialCore>(
					interstitialCore);
		}
	}

	public void setAdsmogoInterstitialShowListener(
			AdsmogoInterstitialShowListener intersitialShowListener) {
		adsMogoInterstitialShowListener = intersitialShowListener;
	}

	/**
	 * Arms a one-shot timer that runs an UpdateHandler for this adapter after time ms; a negative
	 * time is logged and ignored, and 0 schedules it at once. Any pending timer is cancelled
	 * first, so at most one is pending per adapter, and each new java.util.Timer runs its task on
	 * its own background thread, not the UI thread.
	 */
	public void startTimer(int time) {
		L.i("AdsMOGO SDK", "startTimer time:" + time);
		if (time < 0) {
			L.e("AdsMOGO SDK", "startTimer time < 0");
			return;
		}

		if (requestTimer != null) {
			requestTimer.cancel();
			requestTimer = null;
		}
		requestTimer = new Timer();
		requestTimer.schedule(new UpdateHandler(this), time);
	}

	/**
	 * getRation must not be null; e.g. a ration timeOut of 5000 sets the shared bannerTimeOut to
	 * 5000, and later adapters whose timeOut is 0 then also wait 5000 ms.
	 */
	public void startTimer() {
		if (getRation().timeOut != 0) {
			bannerTimeOut = getRation().timeOut;
		}
		startTimer(bannerTimeOut);
	}

	/**
	 * Same as startTimer() but with the shared full-screen timeout, which a nonzero ration timeOut
	 * also overwrites for all adapters.
	 */
	public void startFullTimer() {
		if (getRation().timeOut != 0) {
			fullTimeOut = getRation().timeOut;
		}
		startTimer(fullTimeOut);
	}

	/**
	 * Always the fixed splash value of 3000 ms; the ration timeOut is ignored.
	 */
	public void startSplashTimer() {
		startTimer(splashTimeOut);
	}

	/**
	 * Abandons the request: clears the success flag and stops both timers without notifying any
	 * listener.
	 */
	public void cancelTimer() {
		setRequestSucceed(false);
		shoutdownTimer();
		shoutdownStaleDatedTimer();
	}

	/**
	 * Only unregisters from the static list; subclasses extend it to release their own resources.
	 */
	public void clearCache() {

		if (mogoAdapterList != null) {
			mogoAdapterList.remove(this);
		}
	}

	/**
	 * Empty default; subclasses override it to report a timed-out request.
	 */
	public void requestTimeOut() {
	}

	public abstract void finish();

	public void PauseVideo() {
	}

	public void ResumeVideo() {

	}

	public Ration getRation() {
		return ration;
	}

	public void setRation(Ration ration) {
		this.ration = ration;
	}

	public boolean isS2s() {
		return s2s;
	}

	public void setS2s(boolean s2s) {
		this.s2s = s2s;
	}

	public boolean isStaleDated() {
		return staleDated;
	}

	public void setStaleDated(boolean staleDated) {
		this.staleDated = staleDated;
	}

	/**
	 * Skipped when the ad already went stale and no new request has succeeded since, when loading
	 * is not supported, or when STALE_DATED is 0 or below; e.g. STALE_DATED 5 schedules the task
	 * after 5 * 1000 * 60 = 300000 ms.
	 */
	protected void startStaleDatedTimer() {

		if (isStaleDated() && !isRequestSucceed()) {
			return;
		}

		if (!isSupportLoad()) {
			return;
		}

		if (STALE_DATED > 0) {
			L.d("AdsMOGO SDK", "startStaleDatedTimer");
			shoutdownStaleDatedTimer();
			staleDatedTimer = new Timer();
			staleDatedTimer.schedule(new StaleDatedTimeOutTask(this), STALE_DATED
					* 1000 * 60);
		}
	}

	/**
	 * Calling it twice is harmless: the second call finds the field null and does nothing;
	 * shoutdownTimer behaves the same apart from its log line.
	 */
	protected void shoutdownStaleDatedTimer() {
		if (staleDatedTimer != null) {
			L.i("AdsMOGO SDK", "shoutdownStaleDatedTimer");
			staleDatedTimer.cancel();
			staleDatedTimer = null;
		}
	}

	public void shoutdownTimer() {
		L.i("AdsMOGO SDK", "shoutdownTimer");
		if (requestTimer != null) {
			requestTimer.cancel();
			requestTimer = null;
		}
	}

	/**
	 * Marks the ad stale and tells the interstitial core, passing the ration name or, when that is
	 * null or empty, a fixed fallback name.
	 */
	protected void onStaleDatedTimeOut() {
		L.d("AdsMOGO SDK", "onStaleDatedTimeOut");
		setStaleDated(true);

		AdsmogoInterstitialCore interstitialCore = adsMogoInterstitialCoreReference
				.get();
		if (interstitialCore != null) {
			String name = "";
			if (!TextUtils.isEmpty(getRation().name)) {
				name = getRation().name;
			} else {
				name = "\u8865\u4f59";
			}

			interstitialCore.onStaleDated(name);
		}
	}

	public void setAdsmogoSplashCore(AdsmogoSplashCore adsmogosplashCore) {
		if (adsmogosplashCore != null) {
			adsmogosplashCoreReference = new WeakReference<AdsmogoSplashCore>(
					adsmogosplashCore);
		}
	}

	public WeakReference<AdsmogoSplashCore> getAdsmogoSplashCore() {
		return adsmogosplashCoreReference;
	}

	public AdsmogoSplashListener getAdsmogoSplashListener() {
		return this.adsMogoSplashListener;
	}

	public AdsmogoCoreListener getAdsmogoCorePlayEndListener() {
		return this.adsMogoCorePlayEndListener;
	}

	public void setAdsmogoCorePlayEndListener(
			AdsmogoCoreListener adsmogoCorePlayEndListener) {
		this.adsMogoCorePlayEndListener = adsmogoCorePlayEndListener;
	}

	public void closeInterstitialAD() {

	}

	public void openMogoBrowser() {

	}

	public void mogoBrowserClose() {

	}

	public void mogoBrowserFinish() {

	}

	public void changeCurrentActivity() {

	}

	public void mogoBrowserJump() {

	}

	public void sendAdapterIswait(boolean status) {

	}

	public void sendAdapterCancel() {

	}

	public void onPageComplete() {

	}

	/**
	 * The default only clears the success flag, so an ad that has been used no longer counts as a
	 * fresh load for the stale timer; showInterstitialAd does the same.
	 */
	public void startVideo() {
		setRequestSucceed(false);
	}

	public void showInterstitialAd() {
		setRequestSucceed(false);
	}

	/**
	 * Reports an interstitial load once. With a listener, failure marks the ad closed, fires
	 * requestAdFail and drops the close listener, while success fires requestAdSuccess with the
	 * ration type and arms the stale timer; the listener is then cleared either way. Without a
	 * listener, a failure is handled as the end of the interstitial instead.
	 */
	public void sendInterstitialRequestResult(boolean status) {
		// Must come before startStaleDatedTimer, which will not rearm a stale ad unless
		// requestSucceed is already true.
		setRequestSucceed(status);
		shoutdownTimer();
		shoutdownStaleDatedTimer();
		if (adsMogoCoreListener != null) {
			if (!status) {
				interstitialClosed = true;
				adsMogoCoreListener.requestAdFail(null);
				adsMogoInterstitialCloseedListener = null;
			} else {
				adsMogoCoreListener.requestAdSuccess(null, this.getRation().type);
				startStaleDatedTimer();
			}
			adsMogoCoreListener = null;
		} else {
			if (!status) {
				coreSendInterstitialEnd();
			}
		}
	}

	/**
	 * Notifies the close listener once with onInterstitialEnd and drops it, so later close
	 * callbacks reach no listener.
	 */
	public void coreSendInterstitialEnd() {
		interstitialClosed = true;
		setRequestSucceed(false);
		shoutdownTimer();
		shoutdownStaleDatedTimer();
		if (adsMogoInterstitialCloseedListener != null) {
			adsMogoInterstitialCloseedListener.onInterstitialEnd();
		}
		adsMogoInterstitialCloseedListener = null;
	}

	public void coreSendInterstitialFailure() {
		sendInterstitialRequestResult(false);
	}

	/**
	 * status true means an automatic close and calls onInterstitialAutomaticClosingCloseed, while
	 * false calls onInterstitialCloseed; the listener is dropped in both cases, so only the first
	 * close is delivered.
	 */
	public void sendInterstitialCloseed(boolean status) {
		interstitialClosed = true;
		setRequestSucceed(false);
		shoutdownStaleDatedTimer();
		shoutdownTimer();

		if (status) {
			if (adsMogoInterstitialCloseedListener != null) {
				adsMogoInterstitialCloseedListener
						.onInterstitialAutomaticClosingCloseed();
			}
			adsMogoInterstitialCloseedListener = null;
		} else {
			if (adsMogoInterstitialCloseedListener != null) {
				adsMogoInterstitialCloseedListener.onInterstitialCloseed();
			}
			adsMogoInterstitialCloseedListener = null;
		}
	}

	/**
	 * Lets the interstitial core decide how the close click is handled; false when the core has
	 * been collected.
	 */
	public boolean onClickCloseButton() {
		AdsmogoInterstitialCore interstitialCore = adsMogoInterstitialCoreReference
				.get();
		if (interstitialCore != null) {
			return interstitialCore.handleCloseButtonClick();
		} else {
			return false;
		}
	}

	/**
	 * Exceptions from the core's click count are printed and swallowed, so they never reach the
	 * caller.
	 */
	public void sendInterstitialClickCount() {
		L.d("AdsMOGO SDK", "sendInterstitialClickCount");
		try {
			AdsmogoInterstitialCore interstitialCore = adsMogoInterstitialCoreReference
					.get();
			if (interstitialCore != null) {
				interstitialCore.countClick(getRation());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Forwards the first show to the interstitial core, and the interstitialClosed guard blocks
	 * repeats.
	 */
	public void sendInterstitialShowSucceed() {

		shoutdownTimer();
		shoutdownStaleDatedTimer();
		setRequestSucceed(false);
		if (!interstitialClosed) {
			interstitialClosed = true;
			AdsmogoInterstitialCore interstitialCore = adsMogoInterstitialCoreReference
					.get();
			if (interstitialCore != null) {
				interstitialCore.onShowSucceed(getRation());
			}
		}

		interstitialClosed = true;
		try
		{
			// Reopens the guard for one network type, so every show of that type reaches
			// onShowSucceed; any exception here is ignored.
			if(getRation() != null){
				if(getRation().type == NETWORK_TYPE_GUANGDIANTONG){
					interstitialClosed = false;
					L.d("AdsMOGO SDK","show type is gdt");
				}
			}
		}
		catch (Exception e) {
		}
	}

	public boolean onInterstitialVideoSendClick() {
		return false;
	}

	public void onInterstitialVideoEndSendResult() {

	}

	public void onInterstitialVideoSendCloseed() {

	}

	public void onInterstitialVideoSendResult(boolean status) {

	}

	/**
	 * Only logs the ration type when the adapter is collected.
	 */
	@Override
	protected void finalize() {
		L.v("AdsMOGO SDK",
				"AdsmogoAdapter finalize,type:" + getRation().type);
	}

	/**
	 * Shallow copy through Object.clone; returns null when the runtime class does not implement
	 * Cloneable, because the exception is only printed.
	 */
	@Override
	public Object clone() {
		AdsmogoAdapter adsmogoAdapter = null;
		try {
			adsmogoAdapter = (AdsmogoAdapter) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return adsmogoAdapter;
	}

	public boolean isSupportLoad() {
		return supportLoad;
	}


	public void setSupportLoad(boolean supportLoad) {
		this.supportLoad = supportLoad;
	}


	/**
	 * Opens a link of the ad in the in-app browser, which reports the click through this adapter
	 * once its page is there; false when it could only go to the phone's viewer (the caller counts
	 * the click then).
	 */
	protected final boolean openInBrowser(Context context, String link) {
		// The adapter is stored in the shared map under its toString key, and the same key goes
		// out as the sendClickSingleton extra so the two can be matched.
		String key = toString();
		try {
			AdsmogoSendClickSingleton.getAdapterMap().put(key, this);
			Intent intent = new Intent(context, AdsmogoWebView.class);
			Bundle bundle = new Bundle();
			bundle.putString("link", link);
			bundle.putString("sendClickSingleton", key);
			intent.putExtras(bundle);
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			// Removes the entry so that a failed launch leaves no adapter in the shared map, then
			// falls back to an ACTION_VIEW intent for the raw link; a launch can fail when, for
			// example, a non-Activity context is used without FLAG_ACTIVITY_NEW_TASK.
			AdsmogoSendClickSingleton.getAdapterMap().remove(key);
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return false;
		}
	}
}
