/*
 * Hosts an ad landing page in one of three modes, chosen in onCreate from intent extras. Web mode
 * wraps an AdWebView with a bottom toolbar and enqueues APK downloads through reflection. The
 * interstitial mode plays an S2sData video fullscreen in landscape. The default mode shows a plain
 * WebView above a toolbar. The toolbar builders create back, forward, refresh, share and close
 * buttons whose pressed overlays use the button id plus 7, and the static helpers swap their icons
 * and refresh tag as loading starts and ends. Static setters store launch listeners and the ad
 * entity before launch; web mode calls the listeners' parse hooks on create and their resume hooks
 * in closeWebView, then clears them.
 */
package hugh.android.app.adsmogo.display;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.controller.AdsmogoJsSingleton;
import hugh.android.app.adsmogo.controller.AdsmogoSendClickSingleton;
import hugh.android.app.adsmogo.encryption.MD5;
import hugh.android.app.adsmogo.itl.InterstitialAdapterRegistry;
import hugh.android.app.adsmogo.model.obj.S2sData;
import hugh.android.app.adsmogo.splash.AdsmogoSplash;
import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;
import hugh.android.app.adsmogo.util.AdsmogoUtilTool;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;
import hugh.android.app.adsmogo.ycm.android.ads.base.AdEntity;
import hugh.android.app.adsmogo.ycm.android.ads.base.RecordThread;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdBannerLaunchListener;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdFsLaunchListener;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdVideoLaunchListener;
import hugh.android.app.adsmogo.ycm.android.ads.controller.AdBaseController;
import hugh.android.app.adsmogo.ycm.android.ads.listener.OnLandingPageListener;
import hugh.android.app.adsmogo.ycm.android.ads.util.EncryptUtil;
import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;
import hugh.android.app.adsmogo.ycm.android.ads.util.Utils;
import hugh.android.app.adsmogo.ycm.android.ads.views.AdWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements DownloadListener only for the web-mode AdWebView; the default-mode WebView gets a
 * separate WebDownloadListener instead.
 */
public class AdsmogoWebView extends Activity implements DownloadListener {

	/**
	 * Kept static so a caller can set them through the setters before the activity exists;
	 * closeWebView calls each one's resume hook and then nulls all three, so they serve a single
	 * landing page.
	 */
	private static AdFsLaunchListener fullscreenListener;
	private static AdBannerLaunchListener bannerListener;
	private static AdVideoLaunchListener videoListener;

	/**
	 * Static, and read from the isopenweb extra in web mode; when true, onCreate publishes this
	 * activity as AdBaseController.browserView and closeWebView clears it again.
	 */
	private static boolean openWebMode = false;
	/**
	 * Taken from AdsmogoJsSingleton in the default mode; onCreate calls openMogoBrowser on it, and
	 * onDestroy calls mogoBrowserClose and then drops it.
	 */
	AdsmogoAdapter adapter;
	/**
	 * Replaced only by non-null values through setAdEntity, and nulled in closeWebView.
	 */
	static AdEntity adEntity;
	static OnLandingPageListener landingPageListener;

	private BitmapDrawable barBackground;
	private BitmapDrawable barBackgroundPressed;

	/**
	 * Two-second timer started in the default mode when a click key is present; notifyPageComplete
	 * and onDestroy cancel it.
	 */
	private Timer closeTimer;

	/**
	 * Read from the promptInstall extra, 0 when absent, and only in the default non-splash mode.
	 */
	int promptInstall = 0;

	/**
	 * Local cache path of the interstitial video, set in playVideo only when an extension is given
	 * and the SD card can be used.
	 */
	public String videoPath = "";

	Handler uiHandler = new Handler();

	/**
	 * Which mode onCreate picked; with neither interstitialMode nor webMode set the activity runs
	 * the default plain WebView mode.
	 */
	private boolean interstitialMode = false;
	private boolean webMode = false;
	/**
	 * Defaults to true, but in web mode the istransparent extra overwrites it, and
	 * Bundle.getBoolean yields false when that extra is missing.
	 */
	private boolean transparentMode = true;
	
	/**
	 * Holds pixels after onCreate's web-mode scaling; other modes leave the dp value unchanged.
	 */
	private int iconWidth = 48;
	private int iconHeight = 48;

	/**
	 * Video description for the interstitial mode, read from the s2s extra.
	 */
	private S2sData s2sData;
	/**
	 * Key of this interstitial's adapter in InterstitialAdapterRegistry, removed from that map in
	 * onDestroy.
	 */
	String sendCount;
	
	// webview display
	private RelativeLayout rootLayout;
	/**
	 * Root of the web-mode content; it must exist before initWebView and buildBottomToolbar run,
	 * since both add views into it.
	 */
	private FrameLayout contentFrame;
	/**
	 * Set by whichever toolbar builder ran; the overlay and share helpers check it for null before
	 * use.
	 */
	LinearLayout toolBar;
	AdWebView adWebView;
	private FrameLayout webContainer;
	private FrameLayout webFrame;
	RelativeLayout refreshContainer;
	ImageView backButton;
	ImageView forwardButton;
	ImageView refreshButton;
	ImageView refreshAnimView;
	FrameLayout customViewContainer;
	/**
	 * Held together with customView; closeWebView tells it the custom view is hidden after
	 * detaching that view.
	 */
	WebChromeClient.CustomViewCallback customViewCallback;
	Handler handler;
	/**
	 * True between showLoadingState and the matching refresh*NavigationState call.
	 */
	boolean refreshing = false;
	View customView;
	WebView webView;

	/**
	 * Key from the sendClickSingleton extra; it indexes the adapter maps in both
	 * AdsmogoJsSingleton and AdsmogoSendClickSingleton.
	 */
	private String clickSingletonKey;
	/**
	 * Makes notifyPageComplete report only once, however often page completion is signalled.
	 */
	private boolean pageNotified = false;
	String pkg;
	String rurl;
	String iurl;
	String durl;
	String mogoTitle;
	String linkUrl;
	boolean isSplash = false;
	RecordThread recordThread;
	SharePopup promptDialog;
	/**
	 * Text from the downloadtrack extra, stored next to the DownloadManager id when an APK
	 * download is enqueued.
	 */
	private String downloadTrack;

	VideoPlayer videoView = null;
	TextView videoTitleView = null;
	ImageView videoCloseButton = null;
	boolean videoStarted = false;
	boolean pageFinished = false;
	boolean loadingFlag = true;
	boolean videoClicked = false;
	/**
	 * -2 means the video has never lost focus, a value of 0 or more is the position saved when
	 * focus went away, and -1 means that position has already been used.
	 */
	private int savedSeekPosition = -2;

	/**
	 * Tries the classpath resource under the adsmogo assets folder first and falls back to
	 * AdsmogoUtilTool.openAssetStream; an IOException is printed and yields null.
	 */
	private BitmapDrawable loadAsset(String name) {
		BitmapDrawable bd = null;
		try {
			InputStream is = getClass().getResourceAsStream("/hugh/android/app/adsmogo/assets/" + name);
			if (is == null) {
				is = AdsmogoUtilTool.openAssetStream(AdsmogoWebView.this, name);
			}
			bd = new BitmapDrawable(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bd;
	}

	/**
	 * Puts a hidden overlay with the pressed background under the view. The overlay id is the
	 * button id plus 7: back 1 gives 8, forward 2 gives 9, the refresh container 6 gives 13, share
	 * 4 gives 11 and close 5 gives 12. showPressedOverlay and fadeOutPressedOverlay find it by
	 * that id.
	 */
	private RelativeLayout wrapWithCenteredLayout(View v, int id) {
		RelativeLayout rl = new RelativeLayout(this);
		RelativeLayout.LayoutParams rlpView = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		rlpView.addRule(RelativeLayout.CENTER_IN_PARENT);

		ImageView pressOverlay = new ImageView(this);
		pressOverlay.setId(id);
		pressOverlay.setVisibility(View.GONE);
		pressOverlay.setBackgroundDrawable(barBackgroundPressed);
		rl.addView(pressOverlay, rlpView);
		rl.addView(v, rlpView);
		return rl;
	}

	/**
	 * Fills the given default-mode toolbar with five equally weighted buttons. A failing asset
	 * aborts all the remaining steps. toolBar is assigned only as the last step, so on failure it
	 * keeps its earlier value and the overlay helpers skip their work.
	 */
	private void buildToolbar(LinearLayout toolbar,
			LinearLayout.LayoutParams linearLayout_lp) {
		double density = AdsmogoScreenCalc.getDensity(this);
		double buttonPadding = AdsmogoScreenCalc.convertToScreenPixels(8,
				density);
		try {

			// Each image uses the same lookup: classpath resource first, asset stream when that
			// yields null.
			InputStream is = getClass()
					.getResourceAsStream(
							"/hugh/android/app/adsmogo/assets/webview_bar_bgimg.png");
			if (is == null) {
				is = AdsmogoUtilTool.openAssetStream(this, "webview_bar_bgimg.png");
			}
			barBackground = new BitmapDrawable(is);
			is.close();
			is = getClass()
					.getResourceAsStream(
							"/hugh/android/app/adsmogo/assets/webview_bar_bgimg_prs.png");
			if (is == null) {
				is = AdsmogoUtilTool.openAssetStream(this, "webview_bar_bgimg_prs.png");
			}
			barBackgroundPressed = new BitmapDrawable(is);
			is.close();
			is = getClass()
					.getResourceAsStream(
							"/hugh/android/app/adsmogo/assets/webview_bar_back_grey.png");
			if (is == null) {
				is = AdsmogoUtilTool.openAssetStream(this, "webview_bar_back_grey.png");
			}
			BitmapDrawable back = new BitmapDrawable(is);
			is.close();
			is = getClass()
					.getResourceAsStream(
							"/hugh/android/app/adsmogo/assets/webview_bar_next_grey.png");
			if (is == null) {
				is = AdsmogoUtilTool.openAssetStream(this, "webview_bar_next_grey.png");
			}
			BitmapDrawable next = new BitmapDrawable(is);
			is.close();
			is = getClass()
					.getResourceAsStream(
							"/hugh/android/app/adsmogo/assets/webview_bar_pause.png");
			if (is == null) {
				is = AdsmogoUtilTool.openAssetStream(this, "webview_bar_pause.png");
			}
			BitmapDrawable refresh = new BitmapDrawable(is);
			is.close();

			// Twelve frames at 120 ms each make a looping spin of 1440 ms per turn, shown while a
			// page loads.
			BitmapDrawable refreshAnim_1 = loadAsset("button_refresh_1.png");
			BitmapDrawable refreshAnim_2 = loadAsset("button_refresh_2.png");
			BitmapDrawable refreshAnim_3 = loadAsset("button_refresh_3.png");
			BitmapDrawable refreshAnim_4 = loadAsset("button_refresh_4.png");
			BitmapDrawable refreshAnim_5 = loadAsset("button_refresh_5.png");
			BitmapDrawable refreshAnim_6 = loadAsset("button_refresh_6.png");
			BitmapDrawable refreshAnim_7 = loadAsset("button_refresh_7.png");
			BitmapDrawable refreshAnim_8 = loadAsset("button_refresh_8.png");
			BitmapDrawable refreshAnim_9 = loadAsset("button_refresh_9.png");
			BitmapDrawable refreshAnim_10 = loadAsset("button_refresh_10.png");
			BitmapDrawable refreshAnim_11 = loadAsset("button_refresh_11.png");
			BitmapDrawable refreshAnim_12 = loadAsset("button_refresh_12.png");

			is = getClass()
					.getResourceAsStream(
							"/hugh/android/app/adsmogo/assets/webview_bar_share.png");
			if (is == null) {
				is = AdsmogoUtilTool.openAssetStream(this, "webview_bar_share.png");
			}

			BitmapDrawable share = new BitmapDrawable(is);
			is.close();
			is = getClass()
					.getResourceAsStream(
							"/hugh/android/app/adsmogo/assets/webview_bar_close.png");
			if (is == null) {
				is = AdsmogoUtilTool.openAssetStream(this, "webview_bar_close.png");
			}
			BitmapDrawable close = new BitmapDrawable(is);
			is.close();

			backButton = new ImageView(this);
			backButton.setId(1);
			backButton.setImageDrawable(back);
			backButton.setPadding(0, (int) buttonPadding, 0,
					(int) buttonPadding);
			forwardButton = new ImageView(this);
			forwardButton.setId(2);
			forwardButton.setImageDrawable(next);
			forwardButton.setPadding(0, (int) buttonPadding, 0,
					(int) buttonPadding);
			// Hidden at first because a page is loading; refreshNavigationState shows it and hides
			// the animation once loading ends.
			refreshButton = new ImageView(this);
			refreshButton.setImageDrawable(refresh);
			refreshButton.setVisibility(View.GONE);

			refreshContainer = new RelativeLayout(this);
			// Tag 6 marks the loading state from the start, matching the visible animation.
			refreshContainer.setId(6);
			refreshContainer.setTag(6);
			refreshAnimView = new ImageView(this);
			AnimationDrawable refreshAnim = new AnimationDrawable();
			refreshAnim.addFrame(refreshAnim_1, 120);
			refreshAnim.addFrame(refreshAnim_2, 120);
			refreshAnim.addFrame(refreshAnim_3, 120);
			refreshAnim.addFrame(refreshAnim_4, 120);
			refreshAnim.addFrame(refreshAnim_5, 120);
			refreshAnim.addFrame(refreshAnim_6, 120);
			refreshAnim.addFrame(refreshAnim_7, 120);
			refreshAnim.addFrame(refreshAnim_8, 120);
			refreshAnim.addFrame(refreshAnim_9, 120);
			refreshAnim.addFrame(refreshAnim_10, 120);
			refreshAnim.addFrame(refreshAnim_11, 120);
			refreshAnim.addFrame(refreshAnim_12, 120);
			refreshAnim.setOneShot(false);
			refreshAnimView.setImageDrawable(refreshAnim);
			// The animation and the refresh icon share one cell with the same params, and
			// visibility decides which one shows.
			RelativeLayout.LayoutParams rlpRefresh = new RelativeLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			rlpRefresh.setMargins(0, (int) buttonPadding, 0,
					(int) buttonPadding);
			refreshContainer.addView(refreshAnimView, rlpRefresh);
			refreshContainer.addView(refreshButton, rlpRefresh);
			refreshContainer.setOnTouchListener(new NavTouchListener(this));
			ImageView view = new ImageView(this);
			view.setId(4);
			view.setImageDrawable(share);
			view.setOnTouchListener(new NavTouchListener(this));
			view.setPadding(0, (int) buttonPadding, 0, (int) buttonPadding);
			ImageView button = new ImageView(this);
			button.setId(5);
			button.setImageDrawable(close);
			button.setOnTouchListener(new NavTouchListener(this));
			button.setPadding(0, (int) buttonPadding, 0, (int) buttonPadding);

			toolbar.setBackgroundDrawable(barBackground);
			// The second argument is the overlay id, which is always the button id plus 7.
			toolbar.addView(wrapWithCenteredLayout(backButton, 8),
					linearLayout_lp);
			toolbar.addView(wrapWithCenteredLayout(forwardButton, 9),
					linearLayout_lp);
			toolbar.addView(wrapWithCenteredLayout(refreshContainer, 13),
					linearLayout_lp);
			toolbar.addView(wrapWithCenteredLayout(view, 11), linearLayout_lp);
			toolbar.addView(wrapWithCenteredLayout(button, 12), linearLayout_lp);
			toolBar = toolbar;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Each toolbar button id plus 7 is the id of its pressed overlay.
	static void showPressedOverlay(AdsmogoWebView view, int buttonId) {
		// Does nothing when the toolbar was never built or no view carries the overlay id.
		if (view.toolBar != null) {
			View overlay = view.toolBar.findViewById(buttonId + 7);
			if (overlay != null) {
				overlay.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * A null argument leaves the previous entity in place.
	 */
	public static void setAdEntity(AdEntity adEntity) {
		if (adEntity != null) {
			AdsmogoWebView.adEntity = adEntity;
		}
	}

	public final static void setBannerListener(AdBannerLaunchListener aol) {
		bannerListener = aol;
	}

	public final static void setFullscreenListener(AdFsLaunchListener aol) {
		fullscreenListener = aol;
	}

	public final static void setVideoListener(AdVideoLaunchListener aol) {
		videoListener = aol;
	}

	public static void setLandingPageListener(OnLandingPageListener lpl) {
		landingPageListener = lpl;
	}

	/**
	 * Copies the response body of strPath into the file strFileName in 1 KB chunks, with 30-second
	 * connect and read timeouts. It returns true after a full copy and false on any IOException.
	 * It blocks while copying, so it has to run off the main thread.
	 */
	public static boolean downloadFile(String strPath, String strFileName) {
		try {
			URL urlNew = new URL(strPath);
			HttpURLConnection conn = (HttpURLConnection) urlNew
					.openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setDoInput(true);

			conn.connect();
			InputStream is = conn.getInputStream();
			FileOutputStream fs = new FileOutputStream(strFileName);
			byte[] buffer = new byte[1024];
			int count = 0;
			// read returns -1 at end of stream, which ends the loop.
			while ((count = is.read(buffer)) > 0) {
				fs.write(buffer, 0, count);
			}
			fs.close();
			is.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/** Opens tel:, market:// and http media links outside the web view; returns -1 when the url is not handled here. */
	final int handleUrlScheme(String url) {
		// 0 means the url was handed off, even when starting the activity failed and was only
		// logged.
		int ret = 0;
		if (url.startsWith("tel:")) {// 弹出拨号窗口
			try {
				// finish follows the dial intent so this page closes; a failure is only logged and
				// the result is still 0.
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
				finish();
			} catch (Exception e) {
				L.w("AdsMOGO SDK", "open tel err:" + e);
			}
		} else if (url.contains("market://")) {
			Uri uri = Uri.parse(url);
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			if (getPackageManager().queryIntentActivities(i, 0).size() > 0) {
				startActivity(i);
			} else {
				Toast.makeText(AdsmogoWebView.this, "无可用市场", 200).show();
			}
		} else if (url.startsWith("http:") && url.toLowerCase().endsWith(".mp3")
				|| url.startsWith("http:")
				&& url.toLowerCase().endsWith(".mp4")) {
			if (url.toLowerCase().endsWith(".mp3")) {
				try {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri uri = Uri.parse(url);
					intent.setDataAndType(uri, "audio/*");
					startActivity(intent);
				} catch (Exception e) {
					L.e("AdsMOGO SDK", "splash startActivity err(mp3):"
							+ e);
				}
			} else if (url.toLowerCase().endsWith(".mp4")) {
				try {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri uri = Uri.parse(url);
					intent.setDataAndType(uri, "video/*");
					startActivity(intent);
				} catch (Exception e) {
					L.e("AdsMOGO SDK", "splash startActivity err(mp4):"
							+ e);
				}
			}
		} else {
			ret = -1;
		}
		return ret;
	}

	/**
	 * Anchors the share popup to the toolbar and passes the page link; it does nothing after
	 * clearPromptDialog has stored null.
	 */
	static void showSharePopup(AdsmogoWebView view) {
		if (view.promptDialog != null) {
			view.promptDialog.showWithAnimation(view.toolBar, view.linkUrl);
		}
	}

	/**
	 * Shrinks the overlay horizontally from full to 80% width about its centre while fading it
	 * from opaque to clear over 300 ms. showPressedOverlay makes it visible at once; this animates
	 * it away. The listener receives the overlay and is attached to the scale step.
	 */
	static void fadeOutPressedOverlay(AdsmogoWebView view, int buttonId) {
		if (view.toolBar != null) {
			View overlay = view.toolBar.findViewById(buttonId + 7);
			if (overlay != null) {
				HideAnimationListener listener = new HideAnimationListener(overlay);
				ScaleAnimation scale = new ScaleAnimation(1.0f, 0.8f, 1.0f, 1.0f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				scale.setInterpolator(new AccelerateInterpolator());
				scale.setAnimationListener(listener);
				AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
				AnimationSet set = new AnimationSet(true);
				set.addAnimation(scale);
				set.addAnimation(alpha);
				set.setDuration(300);
				overlay.startAnimation(set);
			}
		}
	}

	// Loading finished on the plain web view: update back/forward buttons and show the refresh icon (tag 3).
	static void refreshNavigationState(AdsmogoWebView view) {
		// Active arrows get a NavTouchListener and grey ones get none, so a disabled arrow ignores
		// touches.
		try {
			view.refreshing = false;
			if (view.webView.canGoBack()) {
				InputStream is = view.getClass().getResourceAsStream(
						"/hugh/android/app/adsmogo/assets/webview_bar_back.png");
				if (is == null) {
					is = AdsmogoUtilTool.openAssetStream(view, "webview_bar_back.png");
				}
				view.backButton.setImageDrawable(new BitmapDrawable(is));
				is.close();
				view.backButton.setOnTouchListener(new NavTouchListener(view));
			} else {
				InputStream is = view.getClass().getResourceAsStream(
						"/hugh/android/app/adsmogo/assets/webview_bar_back_grey.png");
				if (is == null) {
					is = AdsmogoUtilTool.openAssetStream(view, "webview_bar_back_grey.png");
				}
				view.backButton.setImageDrawable(new BitmapDrawable(is));
				is.close();
				view.backButton.setOnTouchListener(null);
			}
			if (view.webView.canGoForward()) {
				InputStream is = view.getClass().getResourceAsStream(
						"/hugh/android/app/adsmogo/assets/webview_bar_next.png");
				if (is == null) {
					is = AdsmogoUtilTool.openAssetStream(view, "webview_bar_next.png");
				}
				view.forwardButton.setImageDrawable(new BitmapDrawable(is));
				is.close();
				view.forwardButton.setOnTouchListener(new NavTouchListener(view));
			} else {
				InputStream is = view.getClass().getResourceAsStream(
						"/hugh/android/app/adsmogo/assets/webview_bar_next_grey.png");
				if (is == null) {
					is = AdsmogoUtilTool.openAssetStream(view, "webview_bar_next_grey.png");
				}
				view.forwardButton.setImageDrawable(new BitmapDrawable(is));
				is.close();
				view.forwardButton.setOnTouchListener(null);
			}
			InputStream is = view.getClass().getResourceAsStream(
					"/hugh/android/app/adsmogo/assets/webview_bar_refresh.png");
			if (is == null) {
				is = AdsmogoUtilTool.openAssetStream(view, "webview_bar_refresh.png");
			}
			view.refreshButton.setImageDrawable(new BitmapDrawable(is));
			is.close();
			view.refreshButton.setVisibility(View.VISIBLE);
			view.refreshAnimView.setVisibility(View.GONE);
			view.refreshContainer.setTag(3);
			view.refreshContainer.setOnTouchListener(new NavTouchListener(view));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Synchronized on this activity; it hands the url to a ShortcutCreator that starts at once,
	 * and returns without waiting for it.
	 */
	final synchronized void loadUrlAsync(String url) {
		new ShortcutCreator(this, url).start();
	}

	// Same as refreshNavigationState, for the ad web view.
	static void refreshAdWebNavigationState(AdsmogoWebView view) {
		// Reads adWebView, which exists only in web mode; anywhere else the NullPointerException
		// is caught and printed, and the toolbar stays as it was.
		try {
			view.refreshing = false;
			if (view.adWebView.canGoBack()) {
				InputStream is = view.getClass().getResourceAsStream(
						"/hugh/android/app/adsmogo/assets/webview_bar_back.png");
				if (is == null) {
					is = AdsmogoUtilTool.openAssetStream(view, "webview_bar_back.png");
				}
				view.backButton.setImageDrawable(new BitmapDrawable(is));
				is.close();
				view.backButton.setOnTouchListener(new NavTouchListener(view));
			} else {
				InputStream is = view.getClass().getResourceAsStream(
						"/hugh/android/app/adsmogo/assets/webview_bar_back_grey.png");
				if (is == null) {
					is = AdsmogoUtilTool.openAssetStream(view, "webview_bar_back_grey.png");
				}
				view.backButton.setImageDrawable(new BitmapDrawable(is));
				is.close();
				view.backButton.setOnTouchListener(null);
			}
			if (view.adWebView.canGoForward()) {
				InputStream is = view.getClass().getResourceAsStream(
						"/hugh/android/app/adsmogo/assets/webview_bar_next.png");
				if (is == null) {
					is = AdsmogoUtilTool.openAssetStream(view, "webview_bar_next.png");
				}
				view.forwardButton.setImageDrawable(new BitmapDrawable(is));
				is.close();
				view.forwardButton.setOnTouchListener(new NavTouchListener(view));
			} else {
				InputStream is = view.getClass().getResourceAsStream(
						"/hugh/android/app/adsmogo/assets/webview_bar_next_grey.png");
				if (is == null) {
					is = AdsmogoUtilTool.openAssetStream(view, "webview_bar_next_grey.png");
				}
				view.forwardButton.setImageDrawable(new BitmapDrawable(is));
				is.close();
				view.forwardButton.setOnTouchListener(null);
			}
			InputStream is = view.getClass().getResourceAsStream(
					"/hugh/android/app/adsmogo/assets/webview_bar_refresh.png");
			if (is == null) {
				is = AdsmogoUtilTool.openAssetStream(view, "webview_bar_refresh.png");
			}
			view.refreshButton.setImageDrawable(new BitmapDrawable(is));
			is.close();
			view.refreshButton.setVisibility(View.VISIBLE);
			view.refreshAnimView.setVisibility(View.GONE);
			view.refreshContainer.setTag(3);
			view.refreshContainer.setOnTouchListener(new NavTouchListener(view));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nulls the field after cancelling, so a second call does nothing.
	 */
	private void cancelCloseTimer() {
		if (closeTimer != null) {
			closeTimer.cancel();
			closeTimer = null;
		}
	}

	/**
	 * Always cancels the close timer, but reports completion only on the first call. The adapter
	 * is removed from AdsmogoSendClickSingleton's map and its onPageComplete is called, so a later
	 * onDestroy finds nothing to remove.
	 */
	final void notifyPageComplete() {
		cancelCloseTimer();
		if (!pageNotified) {
			pageNotified = true;

			if (!TextUtils.isEmpty(clickSingletonKey)) {
				// The containsKey check keeps remove from returning null for a missing key before
				// onPageComplete is called on the result.
				if (AdsmogoSendClickSingleton.getInstance().getAdapterMap()
						.containsKey(clickSingletonKey)) {
					AdsmogoSendClickSingleton.getInstance().getAdapterMap()
							.remove(clickSingletonKey)
							.onPageComplete();
				}
			}
		}
	}

	/**
	 * Matches a single character in the common CJK ideograph range.
	 */
	private String chinesePattern = "[\\u4e00-\\u9fa5]";

	/**
	 * Builds the whole interstitial screen. It encodes the url, picks a cached file or the stream,
	 * attaches the player listeners and sets the layout as the content view. Playback itself
	 * starts later, in startVideo.
	 */
	private void playVideo() {

		String videoUrl = s2sData.getVideoUrl();

		// Percent-encode Chinese characters in the video url
		Matcher matcher = Pattern.compile(chinesePattern).matcher(videoUrl);
		// The pattern has no groups, so the inner loop runs only for group 0, the matched
		// character. replaceAll swaps every copy of it at once. Each such ideograph takes three
		// bytes in UTF-8, so one character becomes three %XX escapes, nine characters of text.
		while (matcher.find()) {
			for (int i = 0; i <= matcher.groupCount(); i++) {
				try {
					videoUrl = videoUrl.replaceAll(matcher.group(i),
							URLEncoder.encode(matcher.group(i), "utf-8"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		Uri uri = Uri.parse(videoUrl);

		videoTitleView = new TextView(this);
		videoTitleView.setVisibility(View.GONE);
		videoTitleView.setBackgroundColor(Color.argb(100, 128, 155, 173));
		videoTitleView.setTextColor(Color.WHITE);
		// A close button exists only when the flag is exactly 1; later code checks
		// videoCloseButton for null before showing it.
		if (s2sData.getVideoClosable() == 1) {
			videoCloseButton = new ImageView(this);
			videoCloseButton.setVisibility(View.GONE);
			BitmapDrawable buttonClose = null;
			try {
				InputStream is = getClass()
						.getResourceAsStream(
								"/hugh/android/app/adsmogo/assets/mg_fullad_close.png");
				if (is == null) {
					is = AdsmogoUtilTool
							.openAssetStream(this, "mg_fullad_close.png");
				}
				buttonClose = new BitmapDrawable(is);
				is.close();
				videoCloseButton.setBackgroundDrawable(buttonClose);
			} catch (Exception e) {
				e.printStackTrace();
			}
			videoCloseButton.setOnClickListener(new VideoCloseListener(this));
		}
		videoView = new VideoPlayer(this);
		RelativeLayout layout = new RelativeLayout(this);
		MediaController mediaController = new MediaController(this);
		mediaController.hide();
		if (!TextUtils.isEmpty(s2sData.getVideoExt()) && GetUserInfo.IsCanUseSdCard()) {
			// the SD card's folder, which /sdcard names on most phones only
			File file = new File(GetUserInfo.getSDcardPath(), "MOGO_VIDEO");
			if (!file.exists()) {
				file.mkdir();
			}

			// The file name is MD5.MD5Encode of the already encoded url plus the given extension,
			// so the same url maps to the same cache file on later runs.
			videoPath = file.getPath() + "/" + MD5.MD5Encode(videoUrl) + "."
					+ s2sData.getVideoExt();
			File videoFile = new File(videoPath);
			// Without a cached copy the video streams from the network while EvalScriptTask gets
			// the url and target path on its own thread; with one, the file is played instead.
			if (!videoFile.exists()) {
				videoView.setVideoURI(uri);
				new Thread(new EvalScriptTask(this, videoUrl, videoPath))
						.start();
			} else {
				videoView.setVideoPath(videoPath);
			}
		} else {
			videoView.setVideoURI(uri);
		}

		videoView.setOnErrorListener(new WebViewVideoErrorListener(this));
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		videoView.setOnCompletionListener(new VideoCompletionListener(this));
		videoView.setOnTouchListener(new VideoTouchListener(this));
		RelativeLayout.LayoutParams vtrl = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// -1 is RelativeLayout.TRUE. The title sits at the top left with 2 px margins above and to
		// the right, and the close button sits at the top right.
		vtrl.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		vtrl.setMargins(0, 2, 2, 0);
		RelativeLayout.LayoutParams vcrl = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		vcrl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		vcrl.setMargins(0, 0, 0, 0);
		// The player goes in first, so the close button and title, added after it, draw on top.
		layout.addView(videoView);
		if (videoCloseButton != null) {
			layout.addView(videoCloseButton, vcrl);
		}
		layout.addView(videoTitleView, vtrl);
		setContentView(layout);
	}

	/**
	 * Builds the web-mode view tree on the first call only. rootLayout is added to contentFrame,
	 * which becomes the content view, and the AdWebView is nested inside webContainer, webContent
	 * and webFrame. Later calls, such as from onConfigurationChanged, find both views present and
	 * so neither rebuild nor reload.
	 */
	private void initWebView() {
		Display display = getWindowManager().getDefaultDisplay();
		display.getWidth();
		display.getHeight();
		// Uses the application context for this layout; contentFrame must already exist, which
		// onCreate ensures before the first call.
		if (rootLayout == null) {
			rootLayout = new RelativeLayout(this.getApplicationContext());
			FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			rootLayout.setLayoutParams(flp);
			contentFrame.addView(rootLayout);
			setContentView(contentFrame);
		}
		if (adWebView == null) {
			adWebView = new AdWebView(AdsmogoWebView.this);
			// Applies only in transparent mode; any failure of the reflective call is swallowed,
			// and the transparent background is still set.
			if (transparentMode) {
				// Software layer through reflection, for API 11 and above
				if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() >= 11) {
					try {
						Method setLayerType = adWebView.getClass().getMethod( "setLayerType", new Class[] { Integer.TYPE, Paint.class });
						Object args[] = new Object[2];
						Field layerTypeField = View.class.getField("LAYER_TYPE_SOFTWARE");
						args[0] = Integer.valueOf(layerTypeField.getInt(View.class));
						args[1] = null;
						setLayerType.invoke(adWebView, args);
					} catch (Exception e) {
					}
				}
				adWebView.setBackgroundColor(Color.TRANSPARENT);
			}
			WebSettings webSetting = adWebView.getSettings();
			webSetting.setJavaScriptEnabled(true);
			webSetting.setUseWideViewPort(true);
			webSetting.setLoadWithOverviewMode(true);
			webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

			adWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
			// -1 is the value of FILL_PARENT, so each container fills its parent.
			int parentHeight = -1;
			
			webContainer = new FrameLayout(AdsmogoWebView.this);
			FrameLayout.LayoutParams containerlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,  parentHeight);
			webContainer.setLayoutParams(containerlp);
			
			// Stays hidden until a custom view is shown; closeWebView removes that view from it
			// and hides it again.
			customViewContainer = new FrameLayout(AdsmogoWebView.this);
			FrameLayout.LayoutParams customViewContainerLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, parentHeight);
			customViewContainer.setLayoutParams(customViewContainerLp);
			customViewContainer.setVisibility(View.GONE);
			webContainer.addView(customViewContainer);
			
			LinearLayout webContent = new LinearLayout(AdsmogoWebView.this);
			FrameLayout.LayoutParams webContentLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, parentHeight );
			webContent.setLayoutParams(webContentLp);
			webFrame = new FrameLayout(AdsmogoWebView.this);
			LinearLayout.LayoutParams frameListViewLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, parentHeight );
			
			webFrame.setLayoutParams(frameListViewLp);
			webContent.addView(webFrame);
			
			webFrame.addView(adWebView);
			
			webContainer.addView(webContent);
			rootLayout.addView(webContainer);

			// Wires the web-mode listeners; the activity itself takes downloads through
			// onDownloadStart.
			adWebView.setAdWebOldSdkListener(new DomainList(this));

			adWebView.setOnActionListener(new ActionListener());

			adWebView.setWebViewClient(new AdWebViewClient(this));

			adWebView.setWebChromeClient(new AdWebChromeClient(this));

			adWebView.setDownloadListener(this);

			adWebView.setOnTouchListener(new WebTouchListener(this));
		}
		int toolBarWidth = Utils.dip2px(AdsmogoWebView.this, 64.0f);
		int toolbarHeight = Utils.dip2px(AdsmogoWebView.this, 64.0f);
		RelativeLayout.LayoutParams toolBarRlp = new RelativeLayout.LayoutParams(toolBarWidth, toolbarHeight);
		toolBarRlp.addRule(RelativeLayout.CENTER_IN_PARENT);
	}

	/**
	 * In web mode, tears down the web view, any custom view and the record thread, then calls each
	 * stored listener's resume hook and clears the static state. Every mode ends in finish().
	 */
	final void closeWebView() {
		LogUtil.addLog("closeAdsmogoWebView");
		if (webMode) {
			if (adWebView != null) {
				adWebView.stopLoading();
				adWebView.clearCache(false);
				rootLayout.removeView(adWebView);
				adWebView.clearHistory();
				adWebView.freeMemory();
				adWebView = null;
			}
			if (customView != null) {
				customView.setVisibility(View.GONE);
				customViewContainer.removeView(customView);
				customView = null;
				customViewContainer.setVisibility(View.GONE);
				customViewCallback.onCustomViewHidden();
			}
			try {
				if (recordThread != null) {
					recordThread.stopBlow();
					recordThread = null;
				}
				if (bannerListener != null) {
					bannerListener.bannerLandingPageResume();
				}
				if (fullscreenListener != null) {
					fullscreenListener.fsLandingPageResume();
				}
				if (videoListener != null) {
					videoListener.videoLandingPageResume();
				}
				// Clearing the statics after notifying keeps one page's listeners from firing for
				// the next launch.
				bannerListener = null;
				fullscreenListener = null;
				videoListener = null;
				if (openWebMode) {
					AdBaseController.browserView = null;
				}
				adEntity = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		finish();
	}

	// Page is loading: show the refresh animation; the refresh button then stops loading (tag 6).
	static void showLoadingState(AdsmogoWebView view) {
		try {
			view.refreshing = true;
			view.refreshButton.setVisibility(View.GONE);
			view.refreshAnimView.setVisibility(View.VISIBLE);
			// The cast holds because both toolbar builders give refreshAnimView an
			// AnimationDrawable; the null check covers an image view with no drawable set.
			if (view.refreshAnimView.getDrawable() != null) {
				((AnimationDrawable) view.refreshAnimView.getDrawable()).start();
			}
			view.refreshContainer.setTag(6);
			view.refreshContainer.setOnTouchListener(new NavTouchListener(view));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs only when both views exist and videoStarted is false. It starts VideoPlaybackThread
	 * before the player, then shows the title and any close button. setVideoPlaying(false) lets it
	 * run again.
	 */
	public final void startVideo() {
		if (videoView != null && videoTitleView != null && !videoStarted) {
			videoStarted = true;
			new VideoPlaybackThread(this).start();
			videoView.start();
			videoTitleView.setVisibility(View.VISIBLE);
			if (videoCloseButton != null) {
				videoCloseButton.setVisibility(View.VISIBLE);
			}
		}
	}

	// The video is ready to play: its views show and it starts.
	final void hideProgress() {
		startVideo();
	}

	final void setLoadingFlag(boolean loading) {
		loadingFlag = loading;
	}

	final void setVideoPlaying(boolean playing) {
		videoStarted = playing;
	}

	final void setVideoClicked(boolean clicked) {
		videoClicked = clicked;
	}

	/**
	 * Dismisses the current popup first, then stores the new one, which may be null;
	 * showSharePopup then does nothing.
	 */
	final void clearPromptDialog(SharePopup popup) {
		if (promptDialog != null) {
			promptDialog.dismiss();
		}
		promptDialog = popup;
	}

	/**
	 * Web-mode counterpart of buildToolbar. It makes its own toolBar with id 51, aligns it to the
	 * bottom of a RelativeLayout and adds that layout to contentFrame, so contentFrame must exist
	 * first.
	 */
	public final void buildBottomToolbar() {
		double density = AdsmogoScreenCalc.getDensity(this);
		double tbHeight = AdsmogoScreenCalc.convertToScreenPixels(43, density);
		double webViewPrg = AdsmogoScreenCalc.convertToScreenPixels(10, density);
		double buttonPadding = AdsmogoScreenCalc.convertToScreenPixels(8, density);
		new FrameLayout.LayoutParams(-1, (int) webViewPrg);
		RelativeLayout toolbarLayout = new RelativeLayout(this);
		new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT).addRule(RelativeLayout.ABOVE, 51);
		RelativeLayout.LayoutParams toolbar_lp = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, (int) tbHeight);
		toolbar_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		toolBar = new LinearLayout(this);
		toolBar.setId(51);
		toolBar.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams linearLayout_lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, (int) tbHeight, 1.0f);
		linearLayout_lp.gravity = Gravity.CENTER_VERTICAL;
		try {
			InputStream is = getClass()
					.getResourceAsStream(
							"/hugh/android/app/adsmogo/assets/webview_bar_bgimg.png");
			if (is == null) {
				is = AdsmogoUtilTool.openAssetStream(this, "webview_bar_bgimg.png");
			}
			barBackground = new BitmapDrawable(is);
			is.close();
			is = getClass()
					.getResourceAsStream(
							"/hugh/android/app/adsmogo/assets/webview_bar_bgimg_prs.png");
			if (is == null) {
				is = AdsmogoUtilTool.openAssetStream(this, "webview_bar_bgimg_prs.png");
			}
			barBackgroundPressed = new BitmapDrawable(is);
			is.close();
			is = getClass()
					.getResourceAsStream(
							"/hugh/android/app/adsmogo/assets/webview_bar_back_grey.png");
			if (is == null) {
				is = AdsmogoUtilTool.openAssetStream(this, "webview_bar_back_grey.png");
			}
			BitmapDrawable back = new BitmapDrawable(is);
			is.close();
			is = getClass()
					.getResourceAsStream(
							"/hugh/android/app/adsmogo/assets/webview_bar_next_grey.png");
			if (is == null) {
				is = AdsmogoUtilTool.openAssetStream(this, "webview_bar_next_grey.png");
			}
			BitmapDrawable next = new BitmapDrawable(is);
			is.close();
			is = getClass()
					.getResourceAsStream(
							"/hugh/android/app/adsmogo/assets/webview_bar_pause.png");
			if (is == null) {
				is = AdsmogoUtilTool.openAssetStream(this, "webview_bar_pause.png");
			}
			BitmapDrawable refresh = new BitmapDrawable(is);
			is.close();
			is = getClass()
					.getResourceAsStream(
							"/hugh/android/app/adsmogo/assets/webview_bar_share.png");
			if (is == null) {
				is = AdsmogoUtilTool.openAssetStream(this, "webview_bar_share.png");
			}
			BitmapDrawable share = new BitmapDrawable(is);
			is.close();
			is = getClass()
					.getResourceAsStream(
							"/hugh/android/app/adsmogo/assets/webview_bar_close.png");
			if (is == null) {
				is = AdsmogoUtilTool.openAssetStream(this, "webview_bar_close.png");
			}
			BitmapDrawable close = new BitmapDrawable(is);
			is.close();

			BitmapDrawable refreshAnim_1 = loadAsset("button_refresh_1.png");
			BitmapDrawable refreshAnim_2 = loadAsset("button_refresh_2.png");
			BitmapDrawable refreshAnim_3 = loadAsset("button_refresh_3.png");
			BitmapDrawable refreshAnim_4 = loadAsset("button_refresh_4.png");
			BitmapDrawable refreshAnim_5 = loadAsset("button_refresh_5.png");
			BitmapDrawable refreshAnim_6 = loadAsset("button_refresh_6.png");
			BitmapDrawable refreshAnim_7 = loadAsset("button_refresh_7.png");
			BitmapDrawable refreshAnim_8 = loadAsset("button_refresh_8.png");
			BitmapDrawable refreshAnim_9 = loadAsset("button_refresh_9.png");
			BitmapDrawable refreshAnim_10 = loadAsset("button_refresh_10.png");
			BitmapDrawable refreshAnim_11 = loadAsset("button_refresh_11.png");
			BitmapDrawable refreshAnim_12 = loadAsset("button_refresh_12.png");

			backButton = new ImageView(this);
			backButton.setId(1);
			backButton.setImageDrawable(back);
			backButton.setPadding(0, (int) buttonPadding, 0,
					(int) buttonPadding);
			forwardButton = new ImageView(this);
			forwardButton.setId(2);
			forwardButton.setImageDrawable(next);
			forwardButton.setPadding(0, (int) buttonPadding, 0,
					(int) buttonPadding);
			refreshButton = new ImageView(this);
			refreshButton.setImageDrawable(refresh);
			refreshButton.setVisibility(View.GONE);

			refreshContainer = new RelativeLayout(this);
			refreshContainer.setId(6);
			refreshContainer.setTag(6);
			refreshAnimView = new ImageView(this);
			AnimationDrawable refreshAnim = new AnimationDrawable();
			refreshAnim.addFrame(refreshAnim_1, 120);
			refreshAnim.addFrame(refreshAnim_2, 120);
			refreshAnim.addFrame(refreshAnim_3, 120);
			refreshAnim.addFrame(refreshAnim_4, 120);
			refreshAnim.addFrame(refreshAnim_5, 120);
			refreshAnim.addFrame(refreshAnim_6, 120);
			refreshAnim.addFrame(refreshAnim_7, 120);
			refreshAnim.addFrame(refreshAnim_8, 120);
			refreshAnim.addFrame(refreshAnim_9, 120);
			refreshAnim.addFrame(refreshAnim_10, 120);
			refreshAnim.addFrame(refreshAnim_11, 120);
			refreshAnim.addFrame(refreshAnim_12, 120);
			refreshAnim.setOneShot(false);
			refreshAnimView.setImageDrawable(refreshAnim);
			RelativeLayout.LayoutParams rlpRefresh = new RelativeLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			rlpRefresh.setMargins(0, (int) buttonPadding, 0,
					(int) buttonPadding);
			refreshContainer.addView(refreshAnimView, rlpRefresh);
			refreshContainer.addView(refreshButton, rlpRefresh);
			refreshContainer.setOnTouchListener(new NavTouchListener(this));
			ImageView shareButton = new ImageView(this);
			shareButton.setId(4);
			shareButton.setImageDrawable(share);
			shareButton.setOnTouchListener(new NavTouchListener(this));
			shareButton.setPadding(0, (int) buttonPadding, 0, (int) buttonPadding);
			ImageView closeButton = new ImageView(this);
			closeButton.setId(5);
			closeButton.setImageDrawable(close);
			closeButton.setOnTouchListener(new NavTouchListener(this));
			closeButton.setPadding(0, (int) buttonPadding, 0, (int) buttonPadding);

			// Any exception in the asset loads skips this line and the adds below, so no toolbar
			// appears. toolBar is already set by then, and the overlay helpers find no overlays in
			// it.
			toolBar.setBackgroundDrawable(barBackground);
			toolBar.addView(wrapWithCenteredLayout(backButton, 8),
					linearLayout_lp);
			toolBar.addView(wrapWithCenteredLayout(forwardButton, 9),
					linearLayout_lp);
			toolBar.addView(wrapWithCenteredLayout(refreshContainer, 13),
					linearLayout_lp);
			toolBar.addView(wrapWithCenteredLayout(shareButton, 11), linearLayout_lp);
			toolBar.addView(wrapWithCenteredLayout(closeButton, 12), linearLayout_lp);
			toolbarLayout.addView(toolBar, toolbar_lp);
			contentFrame.addView(toolbarLayout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Web mode keeps its views because initWebView reuses them; the other modes only dismiss
		// the share popup.
		if (webMode) {
			initWebView();
		} else if (promptDialog != null) {
			promptDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// The adapter is told of the close in any mode, though only the default mode sets it.
		if (adapter != null) {
			adapter.mogoBrowserClose();
			adapter = null;
		}
		// Web mode does its cleanup in closeWebView. Here the interstitial drops its registry
		// entry by sendCount. The default mode cancels the timer, destroys the WebView and drops
		// the click entry without calling onPageComplete.
		if (!webMode) {
			if (interstitialMode) {
				HashMap<String, AdsmogoAdapter> map = InterstitialAdapterRegistry.getInstance().getAdapterMap();
				if (map != null && map.containsKey(sendCount)) {
					map.remove(sendCount);
				}
			} else {
				cancelCloseTimer();
				if (webView != null) {
					webView.stopLoading();
					webView.destroy();
					webView = null;
				}
				if (!TextUtils.isEmpty(clickSingletonKey)) {
					if (AdsmogoSendClickSingleton.getInstance().getAdapterMap().containsKey(clickSingletonKey)) {
						AdsmogoSendClickSingleton.getInstance().getAdapterMap().remove(clickSingletonKey);
					}
				}
			}
		}
		 super.onDestroy();
	}

	/**
	 * Enqueues the file with DownloadManager when the web view has no page url, the API level is 9
	 * or more, the type is the APK MIME type and external storage is mounted. Anything else is
	 * opened with ACTION_VIEW in a new task, typed as video/mp4 for that MIME type.
	 */
	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimeType, final long contentLength) {
		try {
			LogUtil.addLog("onDownloadStart");
			int currentapiVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
			if (adWebView.getUrl() == null && currentapiVersion >= 9
					&& mimeType.equalsIgnoreCase("application/vnd.android.package-archive")
					&& Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
				try {

					Class<?> downloadManagerClazz;

					// DownloadManager is used through reflection
					Object dm = getSystemService(Context.class
							.getField("DOWNLOAD_SERVICE").get(null)
							.toString());
					Uri resource = Uri.parse(url);
					downloadManagerClazz = getClass().getClassLoader()
							.loadClass("android.app.DownloadManager$Request");
					Object request = downloadManagerClazz
							.getConstructor(Uri.class).newInstance(resource);
					// Allows both mobile and Wi-Fi by OR-ing the two flags, and forbids roaming.
					Method setAllowedNetworkTypes = downloadManagerClazz
							.getMethod("setAllowedNetworkTypes", int.class);
					int NETWORK_MOBILE = downloadManagerClazz.getField("NETWORK_MOBILE")
							.getInt(null);
					int NETWORK_WIFI = downloadManagerClazz.getField("NETWORK_WIFI")
							.getInt(null);
					setAllowedNetworkTypes.invoke(request, NETWORK_MOBILE
							| NETWORK_WIFI);
					Method setAllowedOverRoaming = downloadManagerClazz
							.getMethod("setAllowedOverRoaming", boolean.class);
					
					setAllowedOverRoaming.invoke(request, false);
					// The request's MIME type comes from the url's extension, not from the
					// mimeType argument the web view passed.
					String extension = MimeTypeMap
							.getFileExtensionFromUrl(url);
					String type = MimeTypeMap.getSingleton()
							.getMimeTypeFromExtension(extension);
					Method setMimeType = downloadManagerClazz.getMethod("setMimeType",
							String.class);
					setMimeType.invoke(request, type);
					Method setShowRunningNotification = downloadManagerClazz
							.getMethod("setShowRunningNotification",
									boolean.class);
					setShowRunningNotification.invoke(request, true);
					Method setVisibleInDownloadsUi = downloadManagerClazz
							.getMethod("setVisibleInDownloadsUi", boolean.class);
					setVisibleInDownloadsUi.invoke(request, true);
					boolean sDCardExist = Environment.getExternalStorageState()
							.equals(Environment.MEDIA_MOUNTED);
					Method setDestinationInExternalPublicDir = downloadManagerClazz
							.getMethod("setDestinationInExternalPublicDir",
									String.class, String.class);
					
					// The name defaults to a yyyyMMddHHmmss stamp T plus .apk. If the url's last
					// path segment is not empty, T is inserted before .apk in it, so Game.APK
					// gives gameT.apk and dl?id=7 gives dl?id=7T.apk.
					Date date = new Date();
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
					String dateStr = sdf.format(date);
					String filename = dateStr + ".apk";
					if (url != null && url.lastIndexOf("/") != -1) {
						String nameTmp = url
								.substring(url.lastIndexOf("/") + 1);
						if (nameTmp != null && nameTmp.length() > 0) {
							if (nameTmp.toLowerCase().contains(".apk"))
								filename = nameTmp.toLowerCase().replace(".apk", dateStr + ".apk");
							else
								filename = nameTmp  + dateStr + ".apk";
						}
					}
					
					
					if (sDCardExist) {
						String downladPath = "download";
						// A Content-Disposition filename wins over the url name. For attachment;
						// filename='app.apk' written with double quotes the group is app.apk, and
						// lastPathSegment strips any directory part.
						Matcher dispositionMatcher = contentDisposition != null
								? Pattern.compile("filename\\s*=\\s*\"?([^\";]*)\"?", Pattern.CASE_INSENSITIVE)
										.matcher(contentDisposition) : null;
						String dispositionName = dispositionMatcher != null && dispositionMatcher.find()
								? lastPathSegment(dispositionMatcher.group(1).trim()) : null;
						if (dispositionName != null
								&& dispositionName.length() > 0)
							downladPath = dispositionName;
						else if (filename != null && filename.length() > 0)
							downladPath = filename;
						// Environment.DIRECTORY_DOWNLOADS is read by reflection; an empty value
						// falls back to Utils.getSDPath() followed by /download.
						String downloadDir = Environment.class
								.getField("DIRECTORY_DOWNLOADS").get(null)
								.toString();
						setDestinationInExternalPublicDir.invoke(request,
								downloadDir.length() == 0 ? Utils.getSDPath() + "/" + "download" : downloadDir, 
										downladPath);
					}
					String sTitle = "下载应用";
					Method setTitle = downloadManagerClazz.getMethod("setTitle",
							CharSequence.class);
					setTitle.invoke(request, sTitle);

					Method enqueue = getClass().getClassLoader()
							.loadClass("android.app.DownloadManager")
							.getMethod("enqueue", downloadManagerClazz);
					// enqueue returns the download id, which also names the track file below.
					long id = (Long) enqueue.invoke(dm, request);

					
					// The track is passed through EncryptUtil.encrypt and written to app-private
					// storage as ad_download_T_id.txt, tying it to that download id.
					if (downloadTrack != null && downloadTrack.length() > 0) {
						String folder = "ad_download_" + sdf.format(new Date()) + "_" + id + ".txt";
						FileOutputStream fos = openFileOutput(folder,
								Context.MODE_PRIVATE);
						fos.write(EncryptUtil.encrypt(downloadTrack.getBytes()));
						fos.flush();
						fos.close();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Uri uri = Uri.parse(url);
				Intent urlintent = new Intent(Intent.ACTION_VIEW, uri);
				urlintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				if (mimeType.equalsIgnoreCase("video/mp4")) {
					urlintent.setDataAndType(uri, mimeType);
				}
				startActivity(urlintent);
			}
			// A null page url means the web view was opened straight onto the download, so nothing
			// is left to show and web mode closes.
			if (adWebView.getUrl() == null) {
				closeWebView();
			}

		} catch (Exception e) {
			LogUtil.addErrorLog(e.getMessage());
		}
	}

	/**
	 * Returns the text after the last slash or backslash, or null for an empty, . or .. segment;
	 * ../x/app.apk gives app.apk, and dir/ gives null.
	 */
	private static String lastPathSegment(String name) {
		int idx = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
		String segment = name.substring(idx + 1);
		if (segment.length() == 0 || segment.equals(".") || segment.equals("..")) {
			return null;
		}
		return segment;
	}

	/**
	 * In web mode, back walks the AdWebView history and closes only at its start. The interstitial
	 * swallows back, so the video cannot be left this way. The default mode tells a splash
	 * listener and finishes. Other keys and that last path still reach super and return false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webMode) {
				if (adWebView != null && adWebView.canGoBack()) {
					adWebView.goBack();
				} else {
					closeWebView();
				}
				return true;
			}
			if (interstitialMode) {
				return true;
			}
			if (AdsmogoSplash.listener != null && isSplash) {
				AdsmogoSplash.listener.onSplashClose();
			}
			finish();
		}
		super.onKeyDown(keyCode, event);
		return false;
	}

	@Override
	protected void onPause() {
		// Dismisses the share popup whenever the activity leaves the foreground.
		if (promptDialog != null) {
			promptDialog.dismiss();
		}

		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Picks the mode from the intent: the isaXdXcXhXiXnXa extra selects web mode, otherwise
		// isItl selects the interstitial, otherwise the default page. Each branch builds its own
		// views and returns.
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		promptDialog = new SharePopup(this);
		webMode = intent.getBooleanExtra("isaXdXcXhXiXnXa", false);
		L.e("AdsMOGO SDK", "adsmogowebview isaXdXcXhXiXnXa: " + webMode);
		if (webMode) {
			// Window features must be requested before any content view is set, so this comes
			// before initWebView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			float scale = metric.density;
			// Turns the 48 dp icon size into pixels; at density 2.0 this gives 96.
			iconWidth = (int) (iconWidth * scale);
			iconHeight = (int) (iconHeight * scale);

			String url = "";
			LogUtil.addLog("AdsmogoWebView onCreate");
			Bundle extras = getIntent().getExtras();
			
			// Without extras the url stays empty and transparentMode keeps its default of true.
			if(extras != null){
				openWebMode = extras.getBoolean("isopenweb");
				transparentMode = extras.getBoolean("istransparent");
				url = extras.getString("browserurl");
				downloadTrack = extras.getString("downloadtrack");
				if (openWebMode) {
					AdBaseController.browserView = AdsmogoWebView.this;
				}
			}
			linkUrl = url;
			// Each launch listener is told the landing page opens; closeWebView later sends the
			// matching resume.
			if (bannerListener != null) {
				bannerListener.bannerLandingPageParse();
			}
			if (fullscreenListener != null) {
				fullscreenListener.fsLandingPageParse();
			}
			if (videoListener != null) {
				videoListener.videoLandingPageParse();
			}
			// Created once, before initWebView adds its root into it.
			if (contentFrame == null) {
				contentFrame = new FrameLayout(this);
				contentFrame.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			}
			handler = new WebViewHandler(this);
			new ToolbarLoadTask(this).start();
			initWebView();
			adWebView.loadUrl(linkUrl);
			LogUtil.addLog(linkUrl);
			return;
		}
		
		interstitialMode = intent.getBooleanExtra("isItl", false);
		if (interstitialMode) {
			L.d("AdsMOGO SDK","adsmogowebview :　s2s video ");
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			// Locks the video screen to landscape.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

			try {
				// A bad s2s extra is logged and closes the activity at once.
				s2sData = (S2sData) intent.getSerializableExtra("s2s");
			} catch (Exception e) {
				L.e("AdsMOGO SDK",
						"AdsmogoInterstitialActivity getS2s err:" + e);
				finish();
				return;
			}
			sendCount = getIntent().getStringExtra(
					"adsMogoInterstitialSendCount");
			// Both the video data and the registry key are required; without the key, onDestroy
			// could not remove the entry.
			if (s2sData == null || TextUtils.isEmpty(sendCount)) {
				finish();
				L.e("AdsMOGO SDK",
						"AdsmogoInterstitialActivity s2s:" + s2sData
								+ " and adsMogoInterstitialSendCount:"
								+ sendCount);
				return;
			}
			// playVideo sets the content view; playback waits for startVideo.
			playVideo();
			return;
		}

		double density = AdsmogoScreenCalc.getDensity(this);
		double tbHeight = AdsmogoScreenCalc.convertToScreenPixels(43, density);
		double webViewPrg = AdsmogoScreenCalc.convertToScreenPixels(10, density);
		// Default-mode layout: a RelativeLayout with the toolbar, id 51, pinned to the bottom and
		// the WebView laid out above it, wrapped in a FrameLayout added as content.
		FrameLayout rootLayout = new FrameLayout(this);
		FrameLayout.LayoutParams root_lp = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		
		new FrameLayout.LayoutParams(-1, (int) webViewPrg);
		RelativeLayout webViewLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams webViewLayout_lp = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		webViewLayout_lp.addRule(RelativeLayout.ABOVE, 51);
		RelativeLayout.LayoutParams toolbar_lp = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, (int) tbHeight);
		toolbar_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		webView = new WebView(this);
		webView.setVerticalScrollBarEnabled(false);
		LinearLayout toolbar = new LinearLayout(this);
		toolbar.setId(51);
		toolbar.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams linearLayout_lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, (int) tbHeight, 1.0f);
		linearLayout_lp.gravity = Gravity.CENTER_VERTICAL;

		// buildToolbar sets toolBar only when every image loads.
		buildToolbar(toolbar, linearLayout_lp);

		webViewLayout.addView(toolbar, toolbar_lp);
		webViewLayout.addView(webView, webViewLayout_lp);
		rootLayout.addView(webViewLayout, root_lp);
		ViewGroup.LayoutParams rootLayout_lp = new ViewGroup.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		this.addContentView(rootLayout, rootLayout_lp);

		webView.setWebViewClient(new PageLoadClient(this));
		Bundle  extras = getIntent().getExtras();
		
		 // The link extra must be present: handleUrlScheme below calls startsWith on it.
		 linkUrl = extras.getString("link");
		clickSingletonKey = extras.getString("sendClickSingleton");
		// With a click key, the matching adapter in AdsmogoJsSingleton, if any, is told the
		// browser opened and is kept for onDestroy.
		if (!TextUtils.isEmpty(clickSingletonKey)) {
			if (AdsmogoJsSingleton.getInstance().getAdapterMap().containsKey(clickSingletonKey)) {
				adapter = AdsmogoJsSingleton.getInstance().getAdapterMap().get(clickSingletonKey);
				if (adapter != null) {
					adapter.openMogoBrowser();
				}
			}
		}
		isSplash = extras.getBoolean("isSplash", false);
	
		mogoTitle = extras.getString("mogo_title");
		// An absent or empty title becomes APK.
		if (TextUtils.isEmpty(mogoTitle)) {
			mogoTitle = "APK";
		}
		if (!isSplash) {
			L.d("AdsMOGO SDK","adsmogowebview :　mogo public webview ");
			durl = extras.getString("durl");
			rurl = extras.getString("rurl");
			iurl = extras.getString("iurl");
			pkg =  extras.getString("pkg");
			promptInstall = extras.getInt("promptInstall", 0);
		}else{
			L.d("AdsMOGO SDK","adsmogowebview :　mogo splash webview ");
		}
			
		// The two-second timer runs UpdateTask unless notifyPageComplete or onDestroy cancels it
		// first.
		if (!TextUtils.isEmpty(clickSingletonKey)) {
			if (closeTimer != null) {
				closeTimer.cancel();
				closeTimer = null;
			}
			closeTimer = new Timer();
			closeTimer.schedule(new UpdateTask(this), 2000);
		}
		
		// A handled scheme means nothing is shown: completion is reported at once and the activity
		// finishes without loading the page.
		if (handleUrlScheme(linkUrl) != -1) {
			notifyPageComplete();
			finish();
		} else {
			webView.setDownloadListener(new WebDownloadListener(this));
			webView.setWebChromeClient(new ProgressChromeClient(this));
			WebSettings settings = webView.getSettings();
			settings.setUseWideViewPort(true);
			settings.setJavaScriptEnabled(true);
			// FROYO is API 8; older releases only have setPluginsEnabled.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				settings.setPluginState(WebSettings.PluginState.ON);
			} else {
				settings.setPluginsEnabled(true);
			}
			settings.setSupportZoom(true);
			settings.setBuiltInZoomControls(true);
			AdsmogoUtilTool.disableZoomControls(settings, webView);
			// Initial scale is in percent, so the page starts at a quarter size; zoom stays
			// available through setSupportZoom and the built-in zoom setting.
			webView.setInitialScale(25);
			webView.loadUrl(linkUrl);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus gain resumes the video only after a saved pause; with the start value -2 nothing
		// happens, and first playback is left to startVideo. For example, losing focus at 5000 ms
		// saves 5000. Regaining focus seeks to 5000, stores -1 and starts. A later gain without a
		// new loss starts without seeking.
		if (hasFocus) {
			// Resume the video where it was paused
			if (videoView != null && savedSeekPosition != -2) {
				if (savedSeekPosition >= 0) {
					videoView.seekTo(savedSeekPosition);
					savedSeekPosition = -1;
				}
				videoTitleView.setVisibility(View.VISIBLE);
				if (videoCloseButton != null) {
					videoCloseButton.setVisibility(View.VISIBLE);
				}
				videoView.start();
				pageFinished = false;
			}
		} else if (videoView != null) {
			videoTitleView.setVisibility(View.GONE);
			if (videoCloseButton != null) {
				videoCloseButton.setVisibility(View.GONE);
			}
			savedSeekPosition = videoView.getCurrentPosition();
			videoView.pause();
		}
	}
}
