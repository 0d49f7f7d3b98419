/*
 * Drives one full-screen ad shown in an FsDialog. initFs plugs a full-screen request runner and
 * response handler into the inherited run thread and handler, and builds the tracking, action,
 * launch and landing page listeners. showFs needs an Activity context that is not finishing; it
 * builds a new dialog from mAdMateriadl, applies an optional countdown from mData's rt value,
 * wires the listeners and shows it. onClickFs opens the target URL with the system viewer or the
 * AdsmogoWebView activity and reports onFsOpenLadingPage, and stop closes a showing dialog before
 * the base stop runs.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import hugh.android.app.adsmogo.display.AdsmogoWebView;
import hugh.android.app.adsmogo.ycm.android.ads.base.AdMaterial;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdFsControllerListener;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdFsLaunchListener;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdFsTrackListener;
import hugh.android.app.adsmogo.ycm.android.ads.listener.OnActionListener;
import hugh.android.app.adsmogo.ycm.android.ads.listener.OnLandingPageListener;
import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;
import hugh.android.app.adsmogo.ycm.android.ads.views.FsDialog;

public class AdFsController extends AdBaseController {
	
	
	AdFsControllerListener mControllerListener;
	AdFsTrackListener mAdFsTrackListener;
	
	/**
	 * 广告原生事件监听器
	 */
	private AdFsLaunchListener mAdFsLaunchListener;
	/**
	 * Replaced by each showFs call, so stop acts only on the most recent dialog.
	 */
	FsDialog dialog;
	
	AdMaterial mAdMateriadl;
	
	/**
	 * One FsNoOpActionListener instance, passed to every dialog that showFs builds.
	 */
	private OnActionListener mOnActionListener;
	
	OnLandingPageListener onLandingPageListener;
	
	public AdFsController(Context context, String key) {
		super(context, key);
		initFs();
	}
	
	private void initFs() {
		// The runner is stored in the inherited mRunContent and also given to mRunThread; the
		// handler replaces mConHandler.
		mRunContent = new FsRequestRunner(this);
		mRunThread.setRunContent(mRunContent);
		mConHandler = new FsResponseHandler(this, (byte) 0);
		mAdFsTrackListener = new FsTrackListener(this);
		mOnActionListener = new FsNoOpActionListener();
		mAdFsLaunchListener = new FsLaunchListener(this);
		onLandingPageListener = new BaseLandingPageListener(this);
	}
	


	final void onClickFs(String targetUrl) {
		// With an empty or missing URL or no context, nothing opens and no tracking event is sent.
		if (targetUrl == null || targetUrl.length() < 1 || mContext == null) {
			return;
		}
		try {
			// isOpenSys selects the system ACTION_VIEW handler; otherwise the page opens in
			// AdsmogoWebView, with its listeners and ad entity set statically first. A null mData
			// or mAdMateriadl throws into the catch block below.
			if (mData.isOpenSys()) {
				Intent i = new Intent();
				i.setAction(Intent.ACTION_VIEW);
				i.setData(Uri.parse(targetUrl));
				mContext.startActivity(i);
				
				if (mAdFsTrackListener != null) {
					mAdFsTrackListener.onFsOpenLadingPage();
				}
			} else {//硬投
				Uri target = Uri.parse(targetUrl);
				AdsmogoWebView.setFullscreenListener(mAdFsLaunchListener);
				AdsmogoWebView.setLandingPageListener(onLandingPageListener);
				AdsmogoWebView.setAdEntity(mData);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// NEW_TASK lets the start succeed from a non-Activity context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				bundle.putString("browserurl", targetUrl);
				bundle.putBoolean(
						"istransparent",
						mAdMateriadl.isTrans());
				// The download track is added only when present.
				if (mDownloadTrack != null) {
					bundle.putString("downloadtrack", mDownloadTrack);
				}
				intent.putExtras(bundle);
				intent.putExtra(
						"isaXdXcXhXiXnXa",
						true);
				intent.setClass(mContext, AdsmogoWebView.class);
				mContext.startActivity(intent);
				if (mAdFsTrackListener != null) {
					mAdFsTrackListener.onFsOpenLadingPage();
				}
			}
		} catch (Exception e) {
			// Here any failure, including no activity for the URL, is only logged: no fallback
			// opens and no tracking event is sent.
			LogUtil.addErrorLog("fs onClick targetUrl is error  or AdBrowserView is not in AdBrowserView");
		}

	}	
	
	
	/**
	 * Empty, as is resume below; calling either has no effect on this controller.
	 */
	protected void parse() {

	}

	protected void resume() {

	}

	/**
	 * 设置控制器回调接口
	 * 
	 * @param controllerListener
	 *            控制器回调接口
	 */
	public void setAdFsControllerListener(
			AdFsControllerListener controllerListener) {
		this.mControllerListener = controllerListener;

	}

	public void showFs() {
		// A dialog needs an Activity window, so any other context type, or an Activity that is
		// finishing, turns this call into a logged no-op.
		if (mContext instanceof Activity) {
			if (((Activity) mContext).isFinishing()) {
				LogUtil.addErrorLog("mcontext instanceof Activity is finishing");
				return;
			}
		} else {
			LogUtil.addErrorLog("context must instanceof Activity");
			return;
		}
		
		dialog = new FsDialog(mContext,mAdMateriadl);
		if (mData != null && mData.getRt()!=null) {
			try {
				// rt is parsed as a decimal integer: "15" sets a countdown of 15, while "0" or
				// "-3" leave the dialog's own default, and "abc" is only logged.
				int timeNumber = Integer.valueOf(mData.getRt());
				if (timeNumber>0) {
					dialog.setTimeNumber(timeNumber);
				}
			} catch (NumberFormatException e) {
				LogUtil.addErrorLog("fs 倒计时时间错误");
			}
			
		}
		// Not cancelable, so the back key does not dismiss the dialog.
		dialog.setCancelable(false);
		dialog.setAdDownloadTrack(mDownloadTrack);
		dialog.setRequestOrientation(requestScreenOrientation,
				requestScreenWidth, requestScreenHeight);
		// The load, touch and old-SDK listeners are new for each dialog, while the track, action,
		// launch and landing page listeners are the ones built in initFs.
		dialog.setAdWebViewLoadedListener(new FsLoadListener(this));
		dialog.setAdOnTouchListener(new FsTouchListener(this));
		dialog.setAdTrackListener(mAdFsTrackListener);
		dialog.setOnActionListener(mOnActionListener);
		dialog.setAdWebOldSdkListener(new FsWebOldSdkListener(this));
		dialog.setAdFsLaunchListener(mAdFsLaunchListener);
		dialog.SetBrowserShareListener(onLandingPageListener);
		// Ad data is passed to the dialog only when present.
		if (mData != null) {
			dialog.setMdata(mData);
		}
		dialog.show();
	}

	@Override
	public void start() {
		super.start();
	}

	@Override
	public void stop() {
		LogUtil.addLog("fs stop");
		// The countdown is stopped before the dialog is dismissed; a dialog that is not showing is
		// left as it is.
		if (dialog != null && dialog.isShowing()) {
			dialog.stopTimer();
			dialog.dismiss();
		}
		super.stop();

	}
	
}
