/*
 * Requests and shows a Baidu interstitial through the InterstitialAd library. handle() first
 * resolves the activity and config center. Only for ad type 128 does it start a timer, read app
 * credentials from the ration key's JSON and load an ad with BaiduInterstitialListener attached;
 * any failure is reported through sendInterstitialRequestResult(false). showInterstitialAd
 * displays the loaded ad and relies on handle() having created interAd.
 */
package hugh.android.app.adsmogo.adp.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.baidu.mobads.AdService;
import com.baidu.mobads.InterstitialAd;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.AdsmogoUtilTool;
import hugh.android.app.adsmogo.util.L;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class BaiduInterstitialAdapter extends AdsmogoAdapter {
    /**
     * Set by handle() and reused by showInterstitialAd.
     */
    private AdsmogoConfigInterface adsMogoConfigInterface;
    private InterstitialAd interAd;
    private AdsmogoConfigCenter configCenter;
    Handler handler;

    public BaiduInterstitialAdapter(AdsmogoConfigInterface adsMogoCoreInterface, Ration ration) {
        super(adsMogoCoreInterface, ration);
    }

    @Override
    public Ration click() {
        return null;
    }

    @Override
    public void finish() {
        L.d("AdsMOGO SDK", "BaiDu Finished");
    }

    @Override
    public void handle() {
        // Each lookup below returns silently, without reporting a result, if its object is gone.
        adsMogoConfigInterface = adsMogoConfigInterfaceReference.get();
        if(adsMogoConfigInterface == null) {
            return;
        }
        WeakReference<Activity> reference = adsMogoConfigInterface.getActivityReference();
        if(reference == null) {
            return;
        }
        final Activity activity = reference.get();
        if(activity == null) {
            return;
        }
        configCenter = adsMogoConfigInterface.getAdsmogoConfigCenter();
        if(configCenter == null) {
            return;
        }
        try {
                // Only ad type 128 is served; any other type reports failure at once.
                if (configCenter.getAdType() == 128) {
                    // Falls back to startTimer when startFullTimer throws.
                    try {
                        startFullTimer();
                    } catch(Exception e) {
                        startTimer();
                    }
                    handler = adsMogoConfigInterface.getHandler();
                    // Ration.key must be a JSON object with AppID and AppSEC strings. A missing
                    // key throws and is caught below as a failure, while an empty value returns
                    // without loading.
                    JSONObject json = new JSONObject(getRation().key);
                    String appID = json.getString("AppID");
                    String appSEC = json.getString("AppSEC");
                    if(TextUtils.isEmpty(appSEC) || TextUtils.isEmpty(appID)) {
                        return;
                    }
                    // Credentials are set on the library before any InterstitialAd is created.
                    InterstitialAd.setAppSec(activity, appSEC);
                    InterstitialAd.setAppSid(activity, appID);
                    // Probes for the AdService class. If it is present a channel id is set;
                    // otherwise warnings are logged and the load may be aborted.
                    try {
                        Class c = Class.forName("com.baidu.mobads.AdService");
                        if (c != null) {
                            AdService.setChannelId("13b50d6f");
                        }
                    } catch (ClassNotFoundException e) {
                        Log.e("AdsMOGO SDK", "您使用的百度SDK不是最佳版本。");
                        Log.e("AdsMOGO SDK", "建议您使用在芒果官网下载(即芒果SDK中附带)的百度SDK，");
                        Log.e("AdsMOGO SDK", "此SDK是百度与芒果技术联调测试通过后双方认证的最稳定版本，");
                        Log.e("AdsMOGO SDK", "可以最大程度的保证广告的正常展示及您的APP稳定运行。");
                        Log.e("AdsMOGO SDK", "The Baidu SDK you are using is not the optimum one.");
                        Log.e("AdsMOGO SDK", "An updated version from AdsMoGo website is highly recommanded.  "
                                + "It has passed the joint debugging and test of Baidu and AdsMOGO. "
                                + "A more stable version can best optimise your APP performance.");
                        // When isEmulator returns true, a system-alert dialog repeats the warning.
                        // Any error while showing it is ignored.
                        try {
                            if (AdsmogoUtilTool.isEmulator(activity)) {
                                AlertDialog.Builder bulider = new AlertDialog.Builder(activity);
                                AlertDialog alert = bulider.setMessage("您使用的百度SDK不是最佳版本。建议您使用在芒果官网下载(即芒果SDK中附带)的百度SDK，此SDK是百度与芒果技术联调测试通过后双方认证的最稳定版本，可以最大程度的保证广告的正常展示及您的APP稳定运行。")
                                        .setTitle("提示")
                                        .setPositiveButton("确认", new InterstitialCancelListenerAlt(this))
                                        .setNegativeButton("取消", new InterstitialCancelListener(this)).create();
                                alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                                alert.show();
                            }
                        } catch(Exception e1) {}
                        // Without AdService, failure is reported and no ad is loaded when the
                        // current config's extra bai flag is 1 or reading it throws. Any other
                        // value continues to the load.
                        try{
                            if (configCenter.adsMogoConfigDataList.getCurConfigData().getExtra().bai == 1) {
                                sendInterstitialRequestResult(false);
                                return;
                            }
                        } catch (Exception e1) {
                        	sendInterstitialRequestResult(false);
                    		return;
                        }
                    }
                    // The listener is attached before loadAd so that load callbacks reach this
                    // adapter.
                    interAd = new InterstitialAd(activity);
                    interAd.setListener(new BaiduInterstitialListener(this));
                    interAd.loadAd();
                } else {
                    L.e("AdsMOGO SDK", "nonsupport type");
                    sendInterstitialRequestResult(false);
                }
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "Bidu fail");
            sendInterstitialRequestResult(false);
        }
    }

    @Override
    public void requestTimeOut() {
        L.e("AdsMOGO SDK", "Baidu Time out");
        sendInterstitialRequestResult(false);
    }

    /**
     * Package-level hook for reporting that an ad is loaded and ready.
     */
    void sendReadyed() {
        sendInterstitialRequestResult(true);
    }

    @Override
    public void showInterstitialAd() {
        // Uses the config stored by handle(), so handle() must have run first.
        WeakReference<Activity> reference = adsMogoConfigInterface.getActivityReference();
        if(reference == null) {
            return;
        }
        final Activity activity = reference.get();
        // Nothing is shown once the activity is gone or finishing.
        if(activity == null || activity.isFinishing()) {
            return;
        }
        // Superclass bookkeeping runs first; then the library shows the ad and the show is
        // reported as successful.
        super.showInterstitialAd();
        interAd.showAd(activity);
        sendInterstitialShowSucceed();
    }
}
