/*
 * Starts a Baidu splash ad. handle() resolves the activity and config, starts the splash timer and
 * registers the app ID and secret from the ration key. It then checks for AdService and builds a
 * SplashAd in the configured custom view, with a SplashAdListener bound to this adapter.
 * sendResult reports to the core listener with platform type 29 and clears the listener after a
 * failure. A timeout ends playback through ErrorPlayEnd.
 */
package hugh.android.app.adsmogo.adp.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.baidu.mobads.AdService;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAd.SplashType;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.AdsmogoUtilTool;
import hugh.android.app.adsmogo.util.L;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class BaiduSplashAdapter extends AdsmogoAdapter {

	private Activity activity;
	private AdsmogoConfigInterface adsMogoConfigInterface;

	private AdsmogoConfigCenter configCenter;

	public BaiduSplashAdapter(AdsmogoConfigInterface adsMogoConfigInterface, Ration ration) {
		super(adsMogoConfigInterface, ration);
	}

	@Override
	public void handle() {
		L.d("AdsMOGO SDK", "baidu splash handle");
		// If any reference is missing, the method returns before the timer starts and reports
		// nothing.
		adsMogoConfigInterface = adsMogoConfigInterfaceReference.get();
		if (adsMogoConfigInterface == null)
			return;

		WeakReference<Activity> mogoActivityReference = adsMogoConfigInterface.getActivityReference();
		if (mogoActivityReference == null)
			return;

		activity = mogoActivityReference.get();
		if (activity == null)
			return;
		configCenter = adsMogoConfigInterface.getAdsmogoConfigCenter();
		if (configCenter == null)
			return;
		try {
			// The empty-key return below leaves this timer running and creates no SplashAd; only
			// sendResult stops the timer.
			startSplashTimer();
			JSONObject jsonObj = new JSONObject(getRation().key);
			String appid = jsonObj.getString("AppID");
			String appsec = jsonObj.getString("AppSEC");
			if (TextUtils.isEmpty(appsec) || TextUtils.isEmpty(appid)) {
				return;
			}
			SplashAd.setAppSec(activity, appsec);
			SplashAd.setAppSid(activity, appid);
			try {
				// Class.forName throws instead of returning null, so the catch handles an SDK
				// without AdService.
				if (Class.forName("com.baidu.mobads.AdService") != null) {
					AdService.setChannelId("BAIDU_CHANNEL_ID");
				}
			} catch (ClassNotFoundException e) {
				Log.e("AdsMOGO SDK", "您使用的百度SDK不是最佳版本。");
				Log.e("AdsMOGO SDK", "建议您使用在芒果官网下载(即芒果SDK中附带)的百度SDK，");
				Log.e("AdsMOGO SDK", "此SDK是百度与芒果技术联调测试通过后双方认证的最稳定版本，");
				Log.e("AdsMOGO SDK", "可以最大程度的保证广告的正常展示及您的APP稳定运行。");
				Log.e("AdsMOGO SDK", "The Baidu SDK you are using is not the optimum one.");
				Log.e("AdsMOGO SDK", "An updated version from AdsMoGo website is highly recommanded.  It has passed the joint debugging and test of Baidu and AdsMOGO. A more stable version can best optimise your APP performance.");
				try{
					if(AdsmogoUtilTool.isEmulator(activity)){
						AlertDialog.Builder localBuilder = new AlertDialog.Builder(activity);
						localBuilder.setMessage("您使用的百度SDK不是最佳版本。"
								+ "建议您使用在芒果官网下载(即芒果SDK中附带)的百度SDK，"
								+ "此SDK是百度与芒果技术联调测试通过后双方认证的最稳定版本，"
								+ "可以最大程度的保证广告的正常展示及您的APP稳定运行。").setTitle("提示").setPositiveButton("确认", new SplashConfirmListener(this)).setNegativeButton("取消", new SplashCancelListener(this));
						AlertDialog localDialog = localBuilder.create();
						localDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
						localDialog.show();
					}
				}catch(Exception ex){

				}
				try{
					// A bai value of 1 rejects an SDK without AdService, and an unreadable extra
					// fails the request too. Otherwise the splash is still requested.
					if(configCenter.adsMogoConfigDataList.getCurConfigData().getExtra().bai==1){
						sendResult(false);
						return;
					}
				}catch(Exception ex){
					sendResult(false);
					return;
				}
			}

		} catch (Exception e) {
			L.e("AdsMOGO SDK", "baidu splash err" + e);
			// The request ends here, before any SplashAd is created.
			sendResult(false);
			return;
		}

		// Reached only when the key was valid and no failure was sent above. The ad is requested
		// in real-time mode.
		new SplashAd(activity, configCenter.getCustomView(), new SplashAdListener(this), "", true, SplashType.REAL_TIME);
	}

	@Override
	public Ration click() {
		return null;
	}

	@Override
	public void finish() {
		L.d("AdsMOGO SDK", "baidu splash finish");
		if (adsMogoCoreListener != null)
			adsMogoCoreListener = null;
	}

	@Override
	public void requestTimeOut() {
		// After the base timeout handling, the core listener is told that playback ended in error.
		// It is then cleared even if that call throws.
		super.requestTimeOut();
		L.e("AdsMOGO SDK", "baidu splash Time out");
		try {
			if (adsMogoCoreListener != null)
				adsMogoCoreListener.ErrorPlayEnd();
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "baidu splash " + e.getMessage());
		}
		adsMogoCoreListener = null;
	}

	/**
	 * A success keeps the listener, so a later failure or timeout can still reach it. A failure
	 * clears it, which makes further reports no-ops.
	 */
	public void sendResult(boolean succeed) {
		shoutdownTimer();
		if (adsMogoCoreListener == null)
			return;
		if (succeed) {
			adsMogoCoreListener.requestAdSuccess(null, 29);
		} else {
			adsMogoCoreListener.requestAdFail(null);
			adsMogoCoreListener = null;
		}
	}

}
