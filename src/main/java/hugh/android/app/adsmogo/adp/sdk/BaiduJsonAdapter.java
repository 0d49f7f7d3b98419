/*
 * Loads a Baidu banner ad for the mediation core. handle() reads the app ID and secret from the
 * ration key, sizes a RelativeLayout container from the configured ad size and orientation, and
 * fills it through AdService, or through a plain AdView if that path throws. The container is
 * added to the host view while still invisible. Baidu's AdViewListener callbacks then feed
 * sendResult, which stops the request timer, reports to the core listener once and shows the
 * container on success. clearCache releases the AdService.
 */
package hugh.android.app.adsmogo.adp.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.baidu.mobads.AdService;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.controller.AdsmogoCore;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Extra;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;
import hugh.android.app.adsmogo.util.AdsmogoUtilTool;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduJsonAdapter extends AdsmogoAdapter implements AdViewListener {
	AdView adView;

	private Activity activity;
	private RelativeLayout adViewrelativeLayout;
	private AdsmogoConfigInterface adsMogoConfigInterface;
	private AdsmogoConfigCenter configCenter;
	Extra extra;

	public BaiduJsonAdapter(AdsmogoConfigInterface adsMogoConfigInterface, Ration ration) {
		super(adsMogoConfigInterface, ration);
	}

	@Override
	public void handle() {
		// Each reference is resolved in turn. If any is gone, the request returns before the timer
		// starts and reports nothing.
		adsMogoConfigInterface = adsMogoConfigInterfaceReference.get();
		if (adsMogoConfigInterface == null)
			return;
		WeakReference<Activity> mogoActivityReference = adsMogoConfigInterface.getActivityReference();
		if (mogoActivityReference == null) {
			return;
		}
		activity = mogoActivityReference.get();
		if (activity == null)
			return;
		configCenter = adsMogoConfigInterface.getAdsmogoConfigCenter();
		if (configCenter == null)
			return;
		try {

			int adnetworkid = 0;
			adnetworkid = configCenter.getAdType();
			// Only ad type 2 is served; the else branch below reports any other type as a failure.
			if (adnetworkid == 2) {
				String appid = null;
				String appsec = null;
				try {
					// The timer starts before the key is parsed. The empty-key return below leaves
					// it running, because only sendResult shuts it down.
					startTimer();
					// The ration key is a JSON object. getString throws JSONException when AppID
					// or AppSEC is absent, and the catch below then reports failure.
					JSONObject jsonObj = new JSONObject(getRation().key);
					appid = jsonObj.getString("AppID");
					appsec = jsonObj.getString("AppSEC");
					if (TextUtils.isEmpty(appsec) || TextUtils.isEmpty(appid)) {
						return;
					}
					AdView.setAppSec(activity, appsec);
					AdView.setAppSid(activity, appid);
					try {
						// Class.forName throws ClassNotFoundException rather than returning null,
						// so the catch below is the path taken when the Baidu SDK has no
						// AdService.
						if (Class.forName("com.baidu.mobads.AdService") != null) {
							AdService.setChannelId("BAIDU_CHANNEL_ID");
						}
					} catch (ClassNotFoundException e) {
						Log.e("AdsMOGO SDK", "您使用的百度SDK不是最佳版本。");
						Log.e("AdsMOGO SDK", "建议您使用在芒果官网下载(即芒果SDK中附带)的百度SDK，");
						Log.e("AdsMOGO SDK", "此SDK是百度与芒果技术联调测试通过后双方认证的最稳定版本，");
						Log.e("AdsMOGO SDK",
								"可以最大程度的保证广告的正常展示及您的APP稳定运行。");
						Log.e("AdsMOGO SDK","The Baidu SDK you are using is not the optimum one.");
						Log.e("AdsMOGO SDK","An updated version from AdsMoGo website is highly recommanded.  It has passed the joint debugging and test of Baidu and AdsMOGO. A more stable version can best optimise your APP performance.");
						try{
							// The dialog is shown only on an emulator. Any error while building or
							// showing it is ignored, so the request continues.
							if(AdsmogoUtilTool.isEmulator(activity)){
								AlertDialog.Builder localBuilder = new AlertDialog.Builder(activity);
								localBuilder.setMessage("您使用的百度SDK不是最佳版本。"
										+ "建议您使用在芒果官网下载(即芒果SDK中附带)的百度SDK，"
										+ "此SDK是百度与芒果技术联调测试通过后双方认证的最稳定版本，"
										+ "可以最大程度的保证广告的正常展示及您的APP稳定运行。").setTitle("提示").setPositiveButton("确认", new JsonConfirmListener(this)).setNegativeButton("取消", new JsonCancelListener(this));
								AlertDialog localDialog = localBuilder.create();
								localDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
								localDialog.show();
							}
						}catch(Exception ex){
							
						}
						try{
							// When the current config's extra flag bai is 1, an SDK without
							// AdService is rejected, and an unreadable extra also fails the
							// request. Otherwise loading goes on.
							if(configCenter.adsMogoConfigDataList.getCurConfigData().getExtra().bai==1){
								sendResult(false, null);
								return;
							}
						}catch(Exception ex){
							sendResult(false, null);
							return;
						}
					}

				} catch (JSONException e) {
					L.e("AdsMOGO SDK", "get Bidu key fail", e);
					// adViewrelativeLayout has not been created yet in this call, so the failure
					// carries whatever an earlier call left there.
					sendResult(false, adViewrelativeLayout);
					return;
				}

				int adWidth = 0;
				int adHeight = 0;
				double density = AdsmogoScreenCalc.getDensity(activity);
				// Sizes 0, 1 and 2 map to 320x50, 468x60 and 728x90 units scaled by screen
				// density. Size 3 is handled below, and any other size leaves both values at 0.
				if (configCenter.getAdSize() == 0) {
					adWidth = AdsmogoScreenCalc.convertToScreenPixels(320,
							density);
					adHeight = AdsmogoScreenCalc.convertToScreenPixels(50,
							density);
				} else if (configCenter.getAdSize() == 1) {
					adWidth = AdsmogoScreenCalc.convertToScreenPixels(468,
							density);
					adHeight = AdsmogoScreenCalc.convertToScreenPixels(60,
							density);
				} else if (configCenter.getAdSize() == 2) {
					adWidth = AdsmogoScreenCalc.convertToScreenPixels(728,
							density);
					adHeight = AdsmogoScreenCalc.convertToScreenPixels(90,
							density);
				}

				adViewrelativeLayout = new RelativeLayout(
						activity);
				LayoutParams layoutParams = null;
				// Size 3 follows the screen. Portrait uses 320x50 only when other sizes are
				// allowed, and landscape fills the width. Any other orientation leaves
				// layoutParams null, so addRule below throws and the outer catch reports failure.
				if (configCenter.getAdSize() == 3) {
					int orientation = GetUserInfo.getScreenOrientation(activity);
					if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
						if (!adsMogoConfigInterface.getIsOtherSizes()) {
							sendResult(false, adViewrelativeLayout);
							return;
						}
						layoutParams = new LayoutParams(
								AdsmogoScreenCalc.convertToScreenPixels(320,
										density), AdsmogoScreenCalc.convertToScreenPixels(
										50, density));
					} else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
						layoutParams = new LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);
					}
					
				} else {
					layoutParams = new LayoutParams(adWidth,
							adHeight);
				}
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

				// 优先使用 AdService，缺少该类时退回到 AdView
				try {
					if (Class.forName("com.baidu.mobads.AdService") != null) {
						mAdService = new AdService(activity, adViewrelativeLayout,
								layoutParams, this);
						LayoutParams mogoViewLayoutParams;
						if(configCenter.getAdSize() == 3){
							mogoViewLayoutParams=new LayoutParams(-1, LayoutParams.WRAP_CONTENT);
						}else{
							mogoViewLayoutParams = new LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
						}
						mogoViewLayoutParams
								.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
						 // The container is added hidden; sendResult makes it visible only when
						 // Baidu reports the ad shown.
						 adViewrelativeLayout.setVisibility(View.INVISIBLE);
						adsMogoConfigInterface.addMogoView(
								adViewrelativeLayout, mogoViewLayoutParams);
						extra = configCenter.adsMogoConfigDataList
								.getCurConfigData().getExtra();
					}
				} catch (Exception e) {
					// Any exception in the AdService path, not only a missing class, lands here.
					// The AdView is then created directly and added with the same layout params.
					adView = new AdView(activity);
					adView.setListener(this);
					adViewrelativeLayout.addView(adView, layoutParams);
					LayoutParams mogoViewLayoutParams;
					if(configCenter.getAdSize() == 3){
						mogoViewLayoutParams=new LayoutParams(-1, LayoutParams.WRAP_CONTENT);
					}else{
						mogoViewLayoutParams = new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
					}
					mogoViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
					 adViewrelativeLayout.setVisibility(View.INVISIBLE);
					 adsMogoConfigInterface.addMogoView(
							 adViewrelativeLayout, mogoViewLayoutParams);					
				}


			} else {
				L.e("AdsMOGO SDK", "nonsupport type");
				sendResult(false, null);
				return;
			}

		} catch (Exception e) {
			L.e("AdsMOGO SDK", "Bidu fail");
			sendResult(false, null);
			return;
		}
	}

	/**
	 * Set only when the AdService path succeeds; clearCache destroys it and clears the field.
	 */
	AdService mAdService;

	/**
	 * The timer is stopped even when nothing is reported. A finishing activity suppresses the
	 * report without clearing the listener, so a later call can still report.
	 */
	private void sendResult(boolean isSucceed, ViewGroup aView) {
		shoutdownTimer();
		// core!=null是为了防止重复发送通知
		if (activity == null || activity.isFinishing() || adsMogoCoreListener == null)
			return;
		if (!isSucceed) { // 失败
			adsMogoCoreListener.requestAdFail(aView);
		} else {
			// 44 为百度的平台类型编号
			adsMogoCoreListener.requestAdSuccess(aView, 44);
			adViewrelativeLayout.setVisibility(View.VISIBLE);
		}
		adsMogoCoreListener = null;
	}

	@Override
	public void finish() {
	}

	@Override
	public Ration click() {
		return null;
	}

	@Override
	public void clearCache() {

		// adView is cleared only when destroying the AdService throws. The base class cleanup runs
		// in every case.
		try {
			if (mAdService != null) {
				mAdService.destroy();
				mAdService = null;
			}
		} catch (Exception e) {
			if (adView != null) {
				adView = null;
			}
		}
		super.clearCache();
		L.d("AdsMOGO SDK", "BaiDu Finished");
	}

	@Override
	public void onAdShow(JSONObject jsonRes) {
		L.d_developer("AdsMOGO SDK", "Baidu Success");
		if (activity == null || activity.isFinishing())
			return;
		sendResult(true, adViewrelativeLayout);
	}

	@Override
	public void onAdClick(JSONObject jsonRes) {
		// The click is counted against this adapter's ration while the core is still reachable,
		// and no result is sent.
		if (adsMogoCoreReference != null) {
			AdsmogoCore adsMogoCore = adsMogoCoreReference.get();
			if (adsMogoCore != null) {
				adsMogoCore.countClick(this.getRation());
			}
		}
	}

	// 从百度联盟到广告被切换时调用此接口。
	@Override
	public void onAdSwitch() {
	}

	// 从百度联盟获取广告失败时调用此接口
	@Override
	public void onAdFailed(String reason) {
		L.e("AdsMOGO SDK", "Baidu Fail msg is " + reason);
		if (activity == null || activity.isFinishing())
			return;
		sendResult(false, adViewrelativeLayout);
	}

	@Override
	public void onAdReady(AdView arg0) {
	}

	@Override
	public void requestTimeOut() {
		// A timeout reports failure. If a result was already sent, the cleared listener makes this
		// call a no-op.
		L.e("AdsMOGO SDK", "Baidu Time out");
		sendResult(false, adViewrelativeLayout);
	}

	@Override
	public void onVideoClickAd() {

	}

	@Override
	public void onVideoClickClose() {

	}

	@Override
	public void onVideoClickReplay() {
		
	}

	@Override
	public void onVideoError() {
		
	}

	@Override
	public void onVideoFinish() {
		
	}

	@Override
	public void onVideoStart() {
		
	}

}
