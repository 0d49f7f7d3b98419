/*
 * Drives one banner ad. It plugs a banner request runner and response handler into the inherited
 * run thread and handler, adds an AdContentView to the given AdView when one is supplied, and
 * wires tracking, load, touch, launch and landing page listeners into that view. Clicks go through
 * onClickBanner, which opens the target URL with the system viewer or the AdsmogoWebView activity
 * and then reports onBannerOpenLandingPage. Five inherited flags (isLandingPageParse,
 * isExpandParse, isResizeParse, isPalyVideoParse, isHiddenParse) gate resume: any true flag, or a
 * refresh time of -1, stops it from calling postRunable on the run thread.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;

import hugh.android.app.adsmogo.display.AdsmogoWebView;
import hugh.android.app.adsmogo.ycm.android.ads.api.AdView;
import hugh.android.app.adsmogo.ycm.android.ads.base.AdMaterial;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdBannerControllerListener;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdBannerLaunchListener;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdBannerTrackListener;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdOnTouchListener;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdWebViewLoadedListener;
import hugh.android.app.adsmogo.ycm.android.ads.listener.AdWebOldSdkListener;
import hugh.android.app.adsmogo.ycm.android.ads.listener.OnLandingPageListener;
import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;
import hugh.android.app.adsmogo.ycm.android.ads.views.AdContentView;

public class AdBannerController extends AdBaseController {
	/**
	 * Lowest refresh time setRefreshTime accepts; any smaller value other than -1 is raised to
	 * this.
	 */
	private final int minDelay = 20;
	/**
	 * Starts at 0, which resume treats like any value other than -1, so refreshing is allowed
	 * until setRefreshTime(-1) is called.
	 */
	int userRefreshTime = 0;
	private int aOrientation;
	/**
	 * 广告容器的view
	 */
	AdContentView mContentView;
	/**
	 * 与广告绑定的控制器
	 */
	AdBannerControllerListener mControllerListener;
	/**
	 * 横幅广告物料
	 */
	AdMaterial mAdMateriadl;

	/**
	 * Host view; when null, the content view is still built and wired but never attached.
	 */
	private AdView mAdView;
	/**
	 * 广告的所有事件监听器
	 */
	protected AdBannerTrackListener mAdBannerTrackListener;

	private AdWebViewLoadedListener mWebViewLoadedListener;

	private AdOnTouchListener mOnTouchListener;

	private AdWebOldSdkListener mOldSdkListener;
	/**
	 * 广告原生事件监听器
	 */
	AdBannerLaunchListener mAdLaunchListener;

	OnLandingPageListener onLandingPageListener;
	Handler mBannerHandler;

	/**
	 * initBanner dereferences the inherited mRunThread and uses mContext, so the super constructor
	 * must have set both before it runs.
	 */
	public AdBannerController(Context context, String key, AdView adView) {
		super(context, key);
		mAdView = adView;
		initBanner();
	}

	// init the app data about all handle and thread
	private void initBanner() {
		// The banner runner is stored in the inherited mRunContent and also handed to mRunThread;
		// the banner handler replaces mConHandler.
		mRunContent = new BannerRunContent(this);
		mRunThread.setRunContent(mRunContent);
		mConHandler = new BannerHandler(this, (byte) 0);

		if (mAdView != null) {
			mAdView.setGravity(Gravity.CENTER);
		}
		// The content view wraps its content and sits centred inside the AdView because of the
		// gravity set just above.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mContentView = new AdContentView(mContext);
		if (mAdView != null) {
			mAdView.addView(mContentView, params);
		}
		// Each listener receives this controller; the launch and landing page listeners made here
		// are the same instances that onClickBanner later sets on AdsmogoWebView.
		mAdBannerTrackListener = new BannerTrackSender(this);
		mWebViewLoadedListener = new BannerWebViewLoadedListener(this);
		mOnTouchListener = new BannerTouchListener(this);
		mOldSdkListener = new BannerWebOldSdkListener(this);
		mAdLaunchListener = new BannerLaunchListener(this);
		onLandingPageListener = new BaseLandingPageListener(this);

		mContentView.setAdTrackListener(mAdBannerTrackListener);
		mContentView.setAdWebViewLoadedListener(mWebViewLoadedListener);
		mContentView.setAdOnTouchListener(mOnTouchListener);
		// The action listener is a fresh BannerNoOpActionListener that this controller keeps no
		// reference to.
		mContentView.setOnActionListener(new BannerNoOpActionListener());
		mContentView.setAdLaunchListener(mAdLaunchListener);
		mContentView.setAdWebOldSdkListener(mOldSdkListener);
		mContentView.SetBrowserShareListener(onLandingPageListener);
		mBannerHandler = new BannerMessageHandler(this);
	}

	/**
	 * perform when touch the banner from banner
	 * 
	 * @param targetUrl
	 */
	final void onClickBanner(String targetUrl) {
		// With an empty or missing URL or no context, nothing opens and no tracking event is sent.
		if (targetUrl == null || targetUrl.length() < 1 || mContext == null) {
			return;
		}

		try {
			// isOpenSys selects the system ACTION_VIEW handler; otherwise the page opens in
			// AdsmogoWebView. A null mData throws here and goes to the system-viewer fallback in
			// the catch block.
			if (mData.isOpenSys()) {
				Intent i = new Intent();
				i.setAction(Intent.ACTION_VIEW);
				i.setData(Uri.parse(targetUrl));
				// This intent has no FLAG_ACTIVITY_NEW_TASK, so starting it from a non-Activity
				// context throws and the catch block retries with that flag.
				mContext.startActivity(i);
				
				if (mAdBannerTrackListener != null) {
					mAdBannerTrackListener.onBannerOpenLandingPage();
				}
			} else {//硬投
				// The listeners and ad entity are set statically on AdsmogoWebView before the
				// activity starts; the bundle itself carries only the URL, the transparency flag
				// and the download track.
				AdsmogoWebView.setBannerListener(mAdLaunchListener);
				AdsmogoWebView.setLandingPageListener(onLandingPageListener);
				AdsmogoWebView.setAdEntity(mData);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				intent.putExtra(
						"isaXdXcXhXiXnXa",
						true);

				// NEW_TASK lets this start succeed from a non-Activity context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				bundle.putString("browserurl", targetUrl);
				// A null mAdMateriadl throws here and sends the click to the system-viewer
				// fallback.
				bundle.putBoolean(
						"istransparent",
						mAdMateriadl.isTrans());
				// The download track is added only when present; otherwise the key is absent from
				// the bundle.
				if (mDownloadTrack != null) {
					bundle.putString("downloadtrack", mDownloadTrack);
				}
				intent.putExtras(bundle);
				intent.setClass(mContext, AdsmogoWebView.class);
				mContext.startActivity(intent);
				if (mAdBannerTrackListener != null) {
					mAdBannerTrackListener.onBannerOpenLandingPage();
				}
			}
		} catch (Exception e) {
			// Any failure in either branch falls back to the system viewer. A failure in this
			// fallback is logged and the click is dropped.
			LogUtil.addErrorLog("banner onClick targetUrl is error or AdBrowserView is not in AdBrowserView");
			Intent i = new Intent();
			i.setAction(Intent.ACTION_VIEW);
			i.setData(Uri.parse(targetUrl));
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				mContext.startActivity(i);
			} catch (Exception ex) {
				LogUtil.addErrorLog("banner onClick no activity can open targetUrl");
				return;
			}
			
			if (mAdBannerTrackListener != null) {
				mAdBannerTrackListener.onBannerOpenLandingPage();
			}
		}

	}

	/**
	 * reset the parse params about the show
	 */
	final void resetData() {
		// All five flags are cleared, so a later resume can post again as long as the refresh time
		// is not -1; endblow is then called on the content view.
		isLandingPageParse = false;
		isExpandParse = false;
		isResizeParse = false;
		isPalyVideoParse = false;
		isHiddenParse = false;
		if (mContentView != null) {
			mContentView.endblow();
		}
	}

	public final void resume() {
		// Logs six concatenated booleans: refresh enabled, then the five flags. For example,
		// truefalsefalsefalsefalsefalse means only refreshing is allowed.
		LogUtil.addLog(String.valueOf(userRefreshTime != -1)
				+ String.valueOf(isLandingPageParse) + String.valueOf(isExpandParse)
				+ String.valueOf(isPalyVideoParse) + String.valueOf(isResizeParse)
				+ String.valueOf(isHiddenParse));
		// Posts the next run only when refreshing is enabled, no flag is set and the run thread
		// exists; otherwise the call does nothing, and a later resume or visibileResume must try
		// again.
		if (userRefreshTime != -1
				&& !isLandingPageParse && !isExpandParse && !isResizeParse
				&& !isPalyVideoParse && !isHiddenParse && mRunThread != null) {
			mRunThread.postRunable();
		}

	}

	/**
	 * set the listener about the view handle the action of view
	 * 
	 * @param controllListener
	 */
	public void setAdBannerControllerListener(
			AdBannerControllerListener controllListener) {
		mControllerListener = controllListener;
	}

	public void setRefreshTime(int refreshTime) {
		// -1 passes through unchanged, while anything else below 20 is raised to 20: 5 becomes 20,
		// 0 becomes 20, and -5 becomes 20 as well.
		userRefreshTime = refreshTime;
		if (userRefreshTime != -1
				&& userRefreshTime < minDelay) {
			userRefreshTime = minDelay;
		}
	}

	public final void visibileParse() {
		LogUtil.addLog("visibileParse");
		// Setting the flag only blocks later resume calls; nothing already posted is cancelled
		// here.
		isHiddenParse = true;
	
	}

	public final void visibileResume() {
		LogUtil.addLog("visibileResume");
		
		// The flag is cleared before resume so that resume's gate can pass.
		isHiddenParse = false;
		resume();
	}
}
