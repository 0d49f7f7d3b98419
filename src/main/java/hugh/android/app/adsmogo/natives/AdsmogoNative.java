package hugh.android.app.adsmogo.natives;

import android.app.Activity;
import android.os.Handler;

import hugh.android.app.adsmogo.natives.config.AdsmogoNativeConfigData;
import hugh.android.app.adsmogo.natives.config.ConfigListener;
import hugh.android.app.adsmogo.natives.listener.AdsmogoNativeListener;
import hugh.android.app.adsmogo.natives.rotation.AdsmogoNativeCoreListener;
import hugh.android.app.adsmogo.natives.util.L;
import hugh.android.app.adsmogo.natives.util.Scheduler;

import java.util.concurrent.TimeUnit;

public class AdsmogoNative implements ConfigListener {
    AdsmogoNativeCoreListener adLoader;
    String appId;
    Activity activity;
    private AdsmogoNativeConfigData configData;
    AdsmogoNativeListener listener;
    private Scheduler scheduler = new Scheduler();
    public final Handler handler = new Handler();
    private boolean fetchPending = true;
    private boolean loadPending = false;

    public AdsmogoNative(Activity activity, String appId, AdsmogoNativeListener adsmogoNativeListener) {
        this.appId = appId;
        this.activity = activity;
        this.listener = adsmogoNativeListener;
        L.d_developer("AdsMOGO SDK", "Welcome to use Mogo SDK 1.5.7\nYour appId is " + this.appId + "\n adtype is 208");
        L.d("AdsMOGO SDK", "Internal version number :331");
        this.scheduler.scheduleTask(new ConfigLoadTask(this.activity, this.appId, this), 0L, TimeUnit.SECONDS);
    }

    @Override // hugh.android.app.adsmogo.natives.config.ConfigListener
    public final void onConfigReceived(AdsmogoNativeConfigData adsmogoNativeConfigData) {
        L.d_developer("AdsMOGO SDK", "getInfo finish");
        if (adsmogoNativeConfigData.getExtra().adn == -1) {
            L.e("AdsMOGO SDK", "The service returns the number of error");
            return;
        }
        this.configData = adsmogoNativeConfigData;
        if (this.fetchPending) {
            this.fetchPending = false;
            this.scheduler.scheduleTask(new AudienceTask(this, adsmogoNativeConfigData), 0L, TimeUnit.SECONDS);
        }
        if (this.loadPending) {
            loadAd();
            this.loadPending = false;
        }
    }

    public void loadAd() {
        if (this.configData != null) {
            this.handler.post(new AdLoadTask(this, this, this.configData, this.configData.getExtra().adn));
        } else {
            L.e("AdsMOGO SDK", "loadAd configData is null");
            this.loadPending = true;
        }
    }
}
