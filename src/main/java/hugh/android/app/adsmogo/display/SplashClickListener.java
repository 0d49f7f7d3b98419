/*
 * Opens a splash ad's target when the image is tapped, then ends the splash. It first cancels the
 * controller's timeout so the splash stays up while the target opens. It then picks the action by
 * adType: the listed ad types branch on linkType and type 2000 branches on laType, both read from
 * the controller's cached fields. Most branches count the click through reportClick and schedule a
 * 3-second jump. Any exception that reaches the outer catch sends code 5 so the splash ends at
 * once.
 */
package hugh.android.app.adsmogo.display;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import hugh.android.app.adsmogo.adapter.AdapterHelper;
import hugh.android.app.adsmogo.util.AdsmogoUtilTool;
import hugh.android.app.adsmogo.util.L;

final class SplashClickListener implements View.OnClickListener {

	private SplashAdController splashAd;
	
	SplashClickListener(SplashAdController splashAd) {
		
		this.splashAd = splashAd;
	}
	@Override
	public final void onClick(View view) {

		try{
			// Cancels the whole shared timer, not just the task, so the timeout cannot end the
			// splash during the click.
			if(splashAd.timer != null && splashAd.timerTask != null){
				splashAd.timer.cancel();
			}
			
			// The link is non-empty here because the controller sets this listener only when a
			// link exists.
			Uri uri = Uri.parse(splashAd.link);
			
			// Ad types other than those listed and 2000 match no case and take no action.
			switch (splashAd.adType) {
			case 9:
			case 27:
			case 45:
			case 48:
			case 54:
				switch (splashAd.linkType) {
				case 1://浏览器打开
					// Opens the link in AdsmogoWebView, marked as a splash; on success no jump is
					// scheduled here.
					try {
						Intent intent = new Intent(splashAd.activity, AdsmogoWebView.class);
						Bundle bundle = new Bundle();
						bundle.putString("link", splashAd.link);
						bundle.putString("sendClickSingleton", "");
						bundle.putBoolean("isSplash", true);
						intent.putExtras(bundle);
						splashAd.activity.startActivity(intent);
						splashAd.reportClick();
					} catch (Exception e) {
						// If the web view cannot start, the link goes to openUrl with the current
						// config's URL list, and the jump is scheduled.
						AdapterHelper.openUrl(splashAd.activity, splashAd.configInterface.getAdsmogoConfigCenter().adsMogoConfigDataList.getCurConfigData().getUrlList(), splashAd.link);
						splashAd.reportClick();
						splashAd.scheduleJump();
					}
					break;
				case 2://下载
					// Downloads with promptInstall 0 and no package name, unlike the laType 2
					// download.
					AdsmogoUtilTool.startDownload(0, splashAd.link, splashAd.appName, splashAd.activity, "", "","", "", splashAd.configInterface.getAdsmogoConfigCenter().adsMogoConfigDataList.getCurConfigData().getUrlList());
					splashAd.reportClick();
					splashAd.scheduleJump();
					break;
				case 3://打电话
					// The link serves as the dial URI.
					Intent intent = new Intent(Intent.ACTION_DIAL, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					splashAd.activity.startActivity(intent);
					splashAd.reportClick();
					splashAd.scheduleJump();
					break;
				case 4://视频
					// setDataAndType sets the data again with a video MIME type, so a video player
					// can handle it.
					Intent videoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(splashAd.link));
					videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					videoIntent.setDataAndType(Uri.parse(splashAd.link), "video/*");
					splashAd.activity.startActivity(videoIntent);
					splashAd.reportClick();
					splashAd.scheduleJump();
					break;
				case 5://音频
					Intent audioIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(splashAd.link));
					audioIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					audioIntent.setDataAndType(Uri.parse(splashAd.link), "audio/*");
					splashAd.activity.startActivity(audioIntent);
					splashAd.reportClick();
					splashAd.scheduleJump();
					break;
				case 6:
					AdapterHelper.openUrl(splashAd.activity, splashAd.configInterface.getAdsmogoConfigCenter().adsMogoConfigDataList.getCurConfigData().getUrlList(), splashAd.link);
					splashAd.reportClick();
					splashAd.scheduleJump();
					break;
				case 7://打开App
					try {
						// A link that contains a colon followed by a backslash opens as a VIEW
						// URI; otherwise the app named by packageName launches. A null launch
						// intent for a missing app ends in the catch, which shows a toast.
						if (splashAd.link.contains(":\\")) {
							Intent itt = new Intent();
							itt.setAction("android.intent.action.VIEW");
							itt.setData(uri);
							itt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							splashAd.activity.startActivity(itt);
						} else {
							Intent it = splashAd.activity.getPackageManager().getLaunchIntentForPackage(splashAd.packageName);
							it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							splashAd.activity.startActivity(it);
						}
					} catch (Exception e) {
						L.w("AdsMOGO SDK","onclick open activity err:" + e);
						Toast.makeText(splashAd.activity, "打开应用失败", Toast.LENGTH_SHORT).show();
					}
					// The click is counted and the jump scheduled whether or not the app opened.
					splashAd.reportClick();
					splashAd.scheduleJump();
					break;
				default:
					// Unknown linkType values open a non-empty link with a plain VIEW intent.
					if (splashAd.link != null && !splashAd.link.equals("")) {
						Intent inte = new Intent();
						inte.setAction("android.intent.action.VIEW");
						inte.setData(Uri.parse(splashAd.link));
						inte.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						splashAd.activity.startActivity(inte);
						splashAd.reportClick();
						splashAd.scheduleJump();
					}
					break;
				}
				break;
			case 2000:
				// For type 2000, laType selects the action, and the parsed link is the URI for
				// each intent.
				if (splashAd.laType == 1) {//短信
					Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					splashAd.activity.startActivity(intent);
					splashAd.reportClick();
					splashAd.scheduleJump();
				}else if(splashAd.laType == 2){//下载
					// Unlike the linkType 2 download, this passes promptInstall and packageName.
					AdsmogoUtilTool.startDownload(splashAd.promptInstall, splashAd.link, splashAd.appName, splashAd.activity, splashAd.packageName, "","", "", splashAd.configInterface.getAdsmogoConfigCenter().adsMogoConfigDataList.getCurConfigData().getUrlList());
					splashAd.reportClick();
					splashAd.scheduleJump();
				}else if (splashAd.laType == 3){
					L.d("AdsMOGO SDK", " La_type : 3");
					// 内置浏览器打开
						try {
							// Web view success counts the click without scheduling a jump; the
							// fallback does both, and a second failure is only logged.
							Intent convertIntent = new Intent(splashAd.activity, AdsmogoWebView.class);
							Bundle convertBundle = new Bundle();
							convertBundle.putString("link", splashAd.link);
							convertBundle.putString("mogo_title", splashAd.appName);
							convertBundle.putString("sendClickSingleton", "");
							convertBundle.putBoolean("isSplash", true);
							convertIntent.putExtras(convertBundle);
							convertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							splashAd.activity.startActivity(convertIntent);
							splashAd.reportClick();
					} catch (Exception e) {
						try {
							AdapterHelper.openUrl(splashAd.activity, splashAd.configInterface.getAdsmogoConfigCenter().adsMogoConfigDataList.getCurConfigData().getUrlList(), splashAd.link);
							splashAd.reportClick();
							splashAd.scheduleJump();
						} catch (Exception e2) {
							L.e("AdsMOGO SDK","s2s startActivity err:" + e2);
						}
					}
				} else if (splashAd.laType == 4) {//发短信
					
					// A failed SMS here, or a failed dial below, is only logged; the click is
					// still counted and the jump scheduled.
					try {
						Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						splashAd.activity.startActivity(intent);
					} catch (Exception e2) {
						L.e("AdsMOGO SDK", "Can't sms:" + e2);
					}
					
					splashAd.reportClick();
					splashAd.scheduleJump();
				} else if (splashAd.laType == 5) {//拨打电话
					
					L.e("AdsMOGO SDK", uri + "　");
					try {
						Intent intent = new Intent(Intent.ACTION_DIAL, uri);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						splashAd.activity.startActivity(intent);
					} catch (Exception e2) {
						L.e("AdsMOGO SDK", " Can't call:" + e2);
					}
					
					splashAd.reportClick();
					splashAd.scheduleJump();
				} else if (splashAd.laType == 7) {
					try {
						AdapterHelper.openUrl(splashAd.activity, splashAd.configInterface.getAdsmogoConfigCenter().adsMogoConfigDataList.getCurConfigData().getUrlList(), splashAd.link);
					} catch (Exception e2) {
						L.e("AdsMOGO SDK","s2s startActivity err:" + e2);
					}
					splashAd.reportClick();
					splashAd.scheduleJump();
				} else if (splashAd.laType == 10) {
					// The suffix picks the handler: .mp3 goes to audio, .mp4 to video, any other
					// link to openUrl; toLowerCase makes the match ignore case.
					if (splashAd.link.toLowerCase().endsWith(".mp3")) {
						Intent videoIntent = new Intent(Intent.ACTION_VIEW);
						videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						videoIntent.setDataAndType(
								Uri.parse(splashAd.link),
								"audio/*");
						splashAd.activity.startActivity(videoIntent);
						splashAd.reportClick();
					} else 	if (splashAd.link.toLowerCase().endsWith(".mp4")) {
						Intent inte = new Intent();
						inte.setAction("android.intent.action.VIEW");
						inte.setDataAndType(uri, "video/*");
						inte.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						splashAd.activity.startActivity(inte);
						splashAd.reportClick();
					} else {
						AdapterHelper.openUrl(splashAd.activity, splashAd.configInterface.getAdsmogoConfigCenter().adsMogoConfigDataList.getCurConfigData().getUrlList(), splashAd.link);
						splashAd.reportClick();
					}
					splashAd.scheduleJump(); 
				} else if (splashAd.laType == 11) {//中间页打开下载的应用
					try {
						// Uses the same open-app logic as linkType 7, including the toast on
						// failure.
						if (splashAd.link.contains(":\\")) {
							Intent itt = new Intent();
							itt.setAction("android.intent.action.VIEW");
							itt.setData(uri);
							itt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							splashAd.activity.startActivity(itt);
						} else {
							Intent it = splashAd.activity.getPackageManager()
									.getLaunchIntentForPackage(splashAd.packageName);
							it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							splashAd.activity.startActivity(it);
						}
					} catch (Exception e) {
						L.w("AdsMOGO SDK","onclick open activity err:" + e);
						Toast.makeText(splashAd.activity, "打开应用失败",  Toast.LENGTH_SHORT).show();
					}
					splashAd.reportClick();
					splashAd.scheduleJump();
				}else{
					
					// Other laType values fall back to a VIEW intent without
					// FLAG_ACTIVITY_NEW_TASK.
					Intent inte = new Intent();
					inte.setAction("android.intent.action.VIEW");
					inte.setData(uri);
					splashAd.activity.startActivity(inte);
					splashAd.reportClick();
					splashAd.scheduleJump();
				}
				break;
					}
		} catch (Exception e) {
			// Any uncaught failure, such as no activity found for an intent, sends code 5 so the
			// splash ends; the timeout was already cancelled and would not end it.
			e.printStackTrace();
			L.e("AdsMOGO SDK", "click splash error:", e);
			Message msg = new Message();
			msg.what = 5;
			splashAd.handler.sendMessage(msg);
		}
	}

}
