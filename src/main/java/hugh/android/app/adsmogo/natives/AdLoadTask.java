package hugh.android.app.adsmogo.natives;

import hugh.android.app.adsmogo.natives.config.AdsmogoNativeConfigData;
import hugh.android.app.adsmogo.natives.rotation.AdsmogoNativeCoreListener;

public final class AdLoadTask implements Runnable {
    private AdsmogoNative owner;
    private AdsmogoNative ownerRef;
    private AdsmogoNativeConfigData configData;
    private int adnType;

    public AdLoadTask(AdsmogoNative owner, AdsmogoNative ownerRef, AdsmogoNativeConfigData configData, int adnType) {
        this.owner = owner;
        this.ownerRef = ownerRef;
        this.configData = configData;
        this.adnType = adnType;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.owner.adLoader == null) {
            this.owner.adLoader = new AdsmogoNativeCoreListener(this.ownerRef, this.ownerRef.appId, this.configData, this.owner.activity, this.owner.listener);
        }
        this.owner.adLoader.requestAd(this.adnType);
    }
}
