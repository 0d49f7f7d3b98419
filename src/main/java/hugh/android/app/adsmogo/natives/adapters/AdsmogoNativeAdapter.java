/*
 * Base class for ad-network adapters. A subclass implements handle and finish, then reports its
 * outcome through sendResult, which passes success (with the infos list) or failure to the core
 * listener at most once per instance. startTimer arms a one-shot java.util.Timer whose
 * TimeOutTimerTask calls requestTimeOut on the timer's thread, and sendResult cancels that timer
 * first. The Ration supplies the name, nid, type and timeout used for counting and timing.
 */
package hugh.android.app.adsmogo.natives.adapters;

import android.app.Activity;

import hugh.android.app.adsmogo.natives.AdsmogoNativeAdInfo;
import hugh.android.app.adsmogo.natives.config.AdsmogoNativeConfigData;
import hugh.android.app.adsmogo.natives.model.Ration;
import hugh.android.app.adsmogo.natives.rotation.AdsmogoNativeCoreListener;
import hugh.android.app.adsmogo.natives.statistics.AdsCount;
import hugh.android.app.adsmogo.natives.util.L;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;

public abstract class AdsmogoNativeAdapter {

    public static final int NETWORK_TYPE_CUSTOM = 9;
    public static final int NETWORK_TYPE_INMOBI = 18;
    public static final int NETWORK_TYPE_MOBISAGE = 31;
    public static final int NETWORK_TYPE_EXCHANGE = 45;
    public static final int NETWORK_TYPE_PREMIUMAD = 48;
    public static final int NETWORK_TYPE_RECOMMENDAD = 54;
    public static final int NETWORK_TYPE_TANX = 55;
    public static final int NETWORK_TYPE_GUANGDIANTONG = 107;
    protected static int TIMEOUT_TIME = 15000;
    /**
     * Static, so every adapter shares it: startTimer overwrites it with any nonzero ration
     * timeout, and an adapter whose ration timeout is 0 then reuses the last value set rather than
     * 8000.
     */
    private static int timerDelay = 8000;
    
    public WeakReference<Activity> weakReference;
    public AdsCount ads;
    public Activity activity;
    public AdsmogoNativeCoreListener adsMogoNativeCoreListener;
    public List<AdsmogoNativeAdInfo> infos;
    public AdsmogoNativeAdInfo adsMogoNativeAdInfo;
    private Ration ration = null;
    private AdsmogoNativeConfigData configData;
    private String appId = "";
    private Timer timer;
    /**
     * Once-only guard, cleared after the first delivered result, so later sendResult calls only
     * log.
     */
    private boolean canSendResult = true;
    
    
    public AdsmogoNativeAdapter(Ration ration, Activity activity) {
        super();
        this.ration = ration;
        this.activity = activity;
        weakReference = new WeakReference<Activity>(activity);
    }

	public void setAdsmogoNativeConfigData(AdsmogoNativeConfigData configData) {
        this.configData = configData;
    }
    
    public AdsmogoNativeConfigData getAdsmogoNativeConfigData() {
        return configData;
    }

    public void setAdsmogoNativeCoreListener(
            AdsmogoNativeCoreListener adsMogoNativeCoreListener) {
        this.adsMogoNativeCoreListener = adsMogoNativeCoreListener;
    }
    
    public AdsmogoNativeCoreListener getAdsmogoNativeCoreListener() {
        return adsMogoNativeCoreListener;
    }

    public void setAppID(String appId) {
        this.appId = appId;
    }

    public String getAppID() {
        return appId;
    }
    
    public Ration getRation() {
        return ration;
    }

    public void setRation(Ration ration) {
        this.ration = ration;
    }

    public abstract void handle(int requestType);

    public abstract void finish();

    public void clearCache() {
    	
    }
    
    public void changeCurrentActivity(){};

    /**
     * The default does nothing. TimeOutTimerTask calls it on the Timer's background thread when
     * the delay passes, so an override must not touch views directly.
     */
    public void requestTimeOut() {
    }

    public void sendResult(boolean isSuccess, AdsCount countCache) {
        // The timer is cancelled before anything else, so a result that arrives in time stops the
        // pending timeout even when nothing is delivered below.
        shoutdownTimer();
        // When the activity is null or finishing, nothing is delivered and canSendResult stays
        // true, so a later call can still report.
        if(activity!=null&&!activity.isFinishing()){
            if ( adsMogoNativeCoreListener != null && canSendResult ) {
                if ( !isSuccess ) {
                    adsMogoNativeCoreListener.onRequestFailure(countCache);
                } else {
                    adsMogoNativeCoreListener.onRequestSuccess(infos, countCache);
                }
                canSendResult = false;
            } else {
            	L.e("AdsMOGO SDK", "Do not send,isSendRequstSuccessOrFailure is "
                                + canSendResult);
            }
        }
    }

    /**
     * Unlike sendResult, this has no once-only guard, and each call is forwarded.
     */
    public void sendOnAttachAdView(AdsCount countCache) {
    	if (adsMogoNativeCoreListener != null) {
    	    adsMogoNativeCoreListener.onShowSuccess(countCache);
    	}
    }

    public void sendonClickAd(AdsCount countCache) {
    	if (adsMogoNativeCoreListener != null) {
    	    adsMogoNativeCoreListener.onClickAd(countCache);
    	}
    }
  
    /**
     * Requires a non-null ration and reads appId at call time, so setAppID must come first or the
     * count carries an empty app id.
     */
    public void initAdsCount() {
        ads = new AdsCount();
        ads.setName(ration.name);
        ads.setNid(ration.nid);
        ads.setType(ration.type);
        ads.setAppid(appId);
        ads.setAdsize("80");
    }

    public void startTimer() {
        // A ration timeout of 0 keeps the previous shared delay, and any other value, including a
        // negative one, replaces it.
        if (getRation().timeOut != 0) {
            timerDelay = getRation().timeOut;
        }
        L.i("AdsMOGO SDK", "startTimer time:" + timerDelay);
        // A negative delay schedules nothing, so requestTimeOut never fires for this request.
        if (timerDelay < 0) {
        	L.e("AdsMOGO SDK", "startTimer time < 0");
        } else {
            // Any earlier timer is cancelled, so at most one timeout is pending per adapter.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            timer.schedule(new TimeOutTimerTask(this), timerDelay);
        }
    }

    public void shoutdownTimer() {
    	L.i("AdsMOGO SDK", "shoutdownTimer");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void finalize() {
    	L.v("AdsMOGO SDK", "AdsmogoNativeAdapter finalize,type:" + getRation().type);
    }

    /**
     * Shallow copy through Object.clone: the copy shares the listener, activity, ration and timer
     * references and keeps the current canSendResult. It is null when the runtime class does not
     * implement Cloneable, because the exception is only printed.
     */
    @Override
    public Object clone() {
        AdsmogoNativeAdapter o = null;
        try {
            o = (AdsmogoNativeAdapter) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
