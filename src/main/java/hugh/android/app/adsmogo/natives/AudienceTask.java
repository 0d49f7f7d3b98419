package hugh.android.app.adsmogo.natives;

import hugh.android.app.adsmogo.natives.audience.AudienceRequester;
import hugh.android.app.adsmogo.natives.config.AdsmogoNativeConfigData;

final class AudienceTask implements Runnable {
    private AdsmogoNative owner;
    private AdsmogoNativeConfigData configData;

    public AudienceTask(AdsmogoNative adsmogoNative, AdsmogoNativeConfigData adsmogoNativeConfigData) {
        this.owner = adsmogoNative;
        this.configData = adsmogoNativeConfigData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        new AudienceRequester(this.configData, this.owner.activity).sendAudience(this.owner.appId);
    }
}
