package hugh.android.app.adsmogo.adp.interstitial;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import hugh.android.app.adsmogo.display.AdsmogoWebView;
import hugh.android.app.adsmogo.display.RichMediaDialog;
import hugh.android.app.adsmogo.display.NativeWebView;
import hugh.android.app.adsmogo.display.ShowFullScreenDialog;
import hugh.android.app.adsmogo.display.ShowInfoDialog;
import hugh.android.app.adsmogo.display.VideoPlayer;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.itl.InterstitialDialog;
import hugh.android.app.adsmogo.model.obj.PublicCustom;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.mriad.view.AdsmogoRMWebView;
import hugh.android.app.adsmogo.util.AdsmogoUtilTool;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;
import hugh.android.app.adsmogo.util.RepeatCheck;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The mogo custom ads (ration types 9, 27, 45, 48, 54) as an interstitial (ad type 128) or a video
 * (ad type 8), from the custom-ad server as the banner's (PublicCustomAdapter). An interstitial is
 * a dialog (a dialog ad: its image as the logo, its name and description), or a page shown full
 * screen: an html ad's page, a rich-media one's in its own dialog, or an image ad's image (kept in
 * a file). A video is kept on the SD card and plays in the caller's view group with the time
 * left, its end closing it. A click opens the ad's link in the in-app browser, or, for an app,
 * offers its download (ShowInfoDialog, or a plain question when the host wants one).
 */
public class PublicCustomInterstitialAdapter extends PublicCustomAdapter {
	VideoView videoView;
	TextView videoCountView;
	View closeImage;
	Handler messageHandler;
	Handler refreshHandler;
	boolean videoStarted = false;
	boolean videoPaused = false;
	boolean requestPending = false;
	boolean clicked = false;
	String localVideoPath = "";
	InterstitialDialog dialog;
	/** The dialog of a rich-media ad. */
	RichMediaDialog overlay;
	ShowFullScreenDialog fullScreenDialog;

	public PublicCustomInterstitialAdapter(AdsmogoConfigInterface adsmogoConfigInterface, Ration ration) {
		super(adsmogoConfigInterface, ration);
	}

	@Override
	public void handle() {
		if (!takeHost()) {
			return;
		}
		if (configCenter.getAdType() != 128 && configCenter.getAdType() != 8) {
			L.e("AdsMOGO SDK", "nonsupport type");
			sendInterstitialRequestResult(false);
			return;
		}
		adConfig = configCenter;
		startFullTimer();
		messageHandler = new PublicCustomCountdownHandler(this);
		refreshHandler = new PublicCustomRefreshHandler(this);
		configInterface.getScheduler().submit(new PublicCustomLoadTask(this, (byte) 0));
	}

	PublicCustom getPublicCustom(String nid, int type) {
		return requestPublicCustom(nid, type);
	}

	/** Gets the ad's content (on the request's thread): the video onto the SD card, the page, or the image. */
	void loadWebPage() {
		if (configCenter.getAdType() == 8) {
			String url = publicCustom.imageLink;
			File dir = new File(GetUserInfo.getSDcardPath(), "MOGO_VIDEO");
			localVideoPath = new File(dir, AdsmogoUtilTool.md5(url) + url.substring(url.lastIndexOf('.'))).getAbsolutePath();
			if (!GetUserInfo.IsCanUseSdCard()) {
				localVideoPath = url;
			} else if (!new File(localVideoPath).exists()) {
				dir.mkdirs();
				if (!AdsmogoWebView.downloadFile(url, localVideoPath)) {
					localVideoPath = url;
				}
			}
			configInterface.getHandler().post(new PublicCustomInterstitialUrlRunnable(this, localVideoPath));
		} else if (publicCustom.type == 6 || publicCustom.rm == 1) {
			configInterface.getHandler().post(new PublicCustomInterstitialLoadRunnable(this, publicCustom.imageLink));
		} else {
			new PublicCustomParamTask(this, publicCustom.imageLink, adConfig.getAppid() + "MOGO" + getRation().type).run();
		}
	}

	/** Keeps the image at url in a file named in the preferences prefsName; then its page is made. */
	void processParams(String url, String prefsName) {
		byte[] image = getBytes(url);
		File file = new File(context.getCacheDir(), prefsName + ".img");
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(image);
			out.close();
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "custom image err:" + e);
			sendInterstitialRequestResult(false);
			return;
		}
		context.getSharedPreferences(prefsName, 0).edit().putString(url, file.getAbsolutePath()).commit();
		configInterface.getHandler().post(new PublicCustomInterstitialLoadRunnable(this, "file://" + file.getAbsolutePath()));
	}

	/** Builds the ad's view (on the UI thread): the page at url, or the image at url as a linked page. */
	void loadHtmlContent(String url) {
		if (publicCustom.rm == 1) {
			webView = new AdsmogoRMWebView(activity, new PublicCustomRmViewListener(this), true);
			webView.setOnTouchListener(new PublicCustomTouchDownListener(this));
			webView.loadUrl(url);
			return;
		}
		webView = new NativeWebView(activity, configCenter.getIsJsCount());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PublicCustomWebViewClient(this, (byte) 0));
		webView.setOnTouchListener(new PublicCustomTouchTrackListener(this));
		if (publicCustom.type == 6) {
			webView.loadUrl(url);
		} else {
			webView.loadDataWithBaseURL("file:///", "<body style='margin:0'><a href='" + TextUtils.htmlEncode(publicCustom.link)
					+ "'><img src='" + TextUtils.htmlEncode(url) + "' width='100%' height='100%'/></a></body>", "text/html", "UTF-8", null);
			configInterface.getHandler().post(new PublicCustomAdTypeTask(this));
		}
	}

	/** The ad's page is there: its full-screen dialog is made, and the ad reported loaded. */
	void showFullScreenAd() {
		if (fullScreenDialog == null) {
			int autoClose = 0;
			int ib = 1;
			try {
				autoClose = configCenter.adsMogoConfigDataList.getCurConfigData().getExtra().ach;
				ib = configCenter.adsMogoConfigDataList.getCurConfigData().getExtra().ib;
			} catch (Exception e) {
				L.e("AdsMOGO SDK", "custom extra err:" + e);
			}
			fullScreenDialog = new ShowFullScreenDialog(activity, false, autoClose, ib);
			fullScreenDialog.setAdsmogoAdapter(this);
		}
		refreshHandler.sendEmptyMessage(0);
	}

	/** Puts the video in the caller's view group (on the UI thread); it is loaded once the player is ready. */
	void showVideoAd(String path) {
		ViewGroup group = configCenter.getView();
		if (group == null) {
			L.e("AdsMOGO SDK", "custom video: no view group");
			sendInterstitialRequestResult(false);
			return;
		}
		videoView = new VideoPlayer(activity);
		videoView.setOnPreparedListener(new PublicCustomVideoPreparedListener(this));
		videoView.setOnCompletionListener(new PublicCustomVideoCompletionListener(this));
		videoView.setOnErrorListener(new PublicCustomVideoErrorListener(this));
		videoView.setOnTouchListener(new PublicCustomVideoTouchListener(this));
		videoCountView = new TextView(activity);
		videoCountView.setTextColor(Color.WHITE);
		videoCountView.setBackgroundColor(Color.argb(100, 0, 0, 0));
		videoCountView.setVisibility(View.GONE);
		TextView close = new TextView(activity);
		close.setText("\u5173\u95ed");
		close.setTextColor(Color.WHITE);
		close.setBackgroundColor(Color.argb(100, 0, 0, 0));
		close.setVisibility(View.GONE);
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeInterstitialAD();
			}
		});
		setCloseImage(this, close);
		group.removeAllViews();
		group.addView(videoView, new FrameLayout.LayoutParams(-1, -1));
		group.addView(videoCountView, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.LEFT));
		group.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.RIGHT));
		setRequestPending(this, true);
		videoView.setVideoPath(path);
	}

	void notifyRequestSucceed() {
		sendInterstitialRequestResult(true);
	}

	@Override
	public void showInterstitialAd() {
		super.showInterstitialAd();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if (publicCustom.isDialog) {
			dialog.show(activity, publicCustom.appName, publicCustom.imageLink, publicCustom.imageLink, publicCustom.desc,
					"\u786e\u5b9a", "\u53d6\u6d88");
		} else if (videoView != null) {
			setVideoShowing(this, true);
			closeImage.setVisibility(View.VISIBLE);
			videoView.start();
			new PlaybackProgressThread(this).start();
			sendInterstitialShowSucceed();
		} else if (webView instanceof AdsmogoRMWebView) {
			overlay = new RichMediaDialog(activity);
			overlay.setCallback(this);
			overlay.show(webView, !((AdsmogoRMWebView) webView).getUseCustomClose());
			overlay.show();
			((AdsmogoRMWebView) webView).onShowFull();
			sendInterstitialShowSucceed();
		} else if (webView != null && fullScreenDialog != null) {
			boolean landscape = activity.getResources().getConfiguration().orientation == 2;
			fullScreenDialog.showFullAdDialog(webView, true, landscape ? 480 : 320, landscape ? 320 : 480);
			fullScreenDialog.startThread();
			sendInterstitialShowSucceed();
		}
	}

	@Override
	public void closeInterstitialAD() {
		if (fullScreenDialog != null) {
			fullScreenDialog.closeDialog();
		}
		if (overlay != null) {
			overlay.dismiss();
		}
		if (videoView != null && videoStarted) {
			videoView.stopPlayback();
			configCenter.getView().removeAllViews();
			setVideoShowing(this, false);
			notifyClosed();
		}
	}

	/** The video is over: its end, then its close, are reported. */
	void notifyClosed() {
		if (adsMogoCorePlayEndListener != null) {
			adsMogoCorePlayEndListener.playEnd();
		}
		sendInterstitialCloseed(false);
	}

	@Override
	public void PauseVideo() {
		if (videoView != null && videoStarted) {
			videoPaused = true;
			videoView.pause();
		}
	}

	@Override
	public void ResumeVideo() {
		if (videoView != null && videoPaused) {
			videoPaused = false;
			videoView.start();
		}
	}

	/** A click on the ad: its link opens, or its app is offered for download; the full-screen ad closes. */
	@Override
	void handleClick() {
		if (TextUtils.isEmpty(publicCustom.link)) {
			return;
		}
		List<String> urlList = configCenter.adsMogoConfigDataList.getCurConfigData().getUrlList();
		if (TextUtils.isEmpty(publicCustom.cpapkg)) {
			openLink(publicCustom.link);
		} else if (configInterface.getDownloadIsShowDialog()) {
			boolean cn = "cn".equalsIgnoreCase(configCenter.getCountryCode());
			new AlertDialog.Builder(activity).setTitle(TextUtils.isEmpty(publicCustom.appName) ? (cn ? "\u63d0\u793a" : "Message") : publicCustom.appName)
					.setMessage(cn ? "\u786e\u5b9a\u8981\u4e0b\u8f7d\u5417?" : "Are you sure you want to download?")
					.setPositiveButton(cn ? "\u786e\u8ba4" : "OK", new PublicCustomInstallClickListener(this, urlList))
					.setNegativeButton(cn ? "\u53d6\u6d88" : "Cancel", new CancelDialogListener()).show();
		} else {
			new ShowInfoDialog(activity, publicCustom.imageLink, publicCustom.appName, publicCustom.desc, null, publicCustom.link,
					publicCustom.promptInstall, publicCustom.cpapkg, publicCustom.cpaiurl, publicCustom.cparurl, publicCustom.cpadurl,
					activity.getResources().getConfiguration().orientation == 2, configCenter.getPngSize(),
					new PublicCustomInterstitialListener(this), urlList).show();
		}
		if (fullScreenDialog != null) {
			fullScreenDialog.closeDialog();
		}
	}

	/** The page started while its scripts count: the counting scripts go in. */
	void sendJsCount() {
		if (webView != null && configCenter.getMogo_js() != null) {
			for (String js : configCenter.getMogo_js()) {
				webView.loadUrl("javascript:" + js);
			}
		}
	}

	/** Counts the click, unless the ad's scripts count. */
	void sendClickCount() {
		if (!configCenter.getIsJsCount()) {
			sendInterstitialClickCount();
		}
	}

	/** The download was chosen: the click is counted and the custom-ad server hears of it. */
	void cleanupAfterConfirm() {
		sendClickCount();
		reportClick(this, getRation().type);
	}

	/** Notes the offered app, to tell later whether it was installed again. */
	void checkAppRepeated() {
		RepeatCheck.isAppRepeated(activity, publicCustom.cpapkg);
	}

	@Override
	public void onPageComplete() {
		sendClickCount();
	}

	@Override
	public void requestTimeOut() {
		L.e("AdsMOGO SDK", "custom interstitial time out");
		sendInterstitialRequestResult(false);
	}

	static void setVideoShowing(PublicCustomInterstitialAdapter adapter, boolean showing) {
		adapter.videoStarted = showing;
	}

	static void setCloseImage(PublicCustomInterstitialAdapter adapter, View close) {
		adapter.closeImage = close;
	}

	static void setRequestPending(PublicCustomInterstitialAdapter adapter, boolean pending) {
		adapter.requestPending = pending;
	}

	static void setClicked(PublicCustomInterstitialAdapter adapter, boolean clicked) {
		adapter.clicked = clicked;
	}

	static void reportClick(PublicCustomInterstitialAdapter adapter, int type) {
		handleRationType(adapter, type);
	}
}
