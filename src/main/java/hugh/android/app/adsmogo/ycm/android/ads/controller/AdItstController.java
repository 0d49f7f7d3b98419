/*
 * Drives one Itst ad shown in an ItstDialog. initItst plugs an Itst request runner and response
 * handler into the inherited run thread and handler, and creates the tracking and landing page
 * listeners. showItst needs an Activity context that is not finishing; it builds a new dialog from
 * mAdMateriadl, wires the listeners, passes mData when present and shows the dialog. onClickItst
 * opens a target URL with the system viewer or the AdsmogoWebView activity, falls back to the
 * system viewer on any error, and reports onItstOpenLandingPage whenever one of those activities
 * starts.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import hugh.android.app.adsmogo.display.AdsmogoWebView;
import hugh.android.app.adsmogo.ycm.android.ads.base.AdMaterial;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdItstControllerListener;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdItstTrackListener;
import hugh.android.app.adsmogo.ycm.android.ads.listener.OnLandingPageListener;
import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;
import hugh.android.app.adsmogo.ycm.android.ads.views.ItstDialog;

public class AdItstController extends AdBaseController {
	

	/**
	 * 控制器
	 */
	AdItstControllerListener mControllerListener;

	/**
	 * 广告物料
	 */
	AdMaterial mAdMateriadl;
	
	/**
	 * Replaced by each showItst call; the controller keeps only the latest dialog.
	 */
	ItstDialog dialog;
	
	/**
	 * 广告事件监听器
	 */
	protected AdItstTrackListener mAdItstTrackListener;
	
	OnLandingPageListener onLandingPageListener;
	
	public AdItstController(Context context, String key) {
		super(context, key);
		initItst();
	}
	
	private void initItst() {
		// The runner is stored in the inherited mRunContent and also given to mRunThread; the
		// handler replaces mConHandler.
		mRunContent = new ItstRunContent(this);
		mRunThread.setRunContent(mRunContent);
		mConHandler = new ItstHandler(this, (byte) 0);
		mAdItstTrackListener = new ItstTrackListener(this);
		onLandingPageListener = new BaseLandingPageListener(this);
	}
	
	final void onClickItst(String targetUrl) {
		
		// With an empty or missing URL or no context, nothing opens and no tracking event is sent.
		if (targetUrl == null || targetUrl.length() < 1 || mContext == null) {
			return;
		}
		try {

			// isOpenSys selects the system ACTION_VIEW handler; otherwise AdsmogoWebView opens the
			// page. A null mData throws here and leads to the fallback.
			if (mData.isOpenSys()) {
				Intent i = new Intent();
				i.setAction(Intent.ACTION_VIEW);
				i.setData(Uri.parse(targetUrl));
				// This intent lacks FLAG_ACTIVITY_NEW_TASK; if starting it throws, the catch block
				// retries with that flag.
				mContext.startActivity(i);
				
				if (mAdItstTrackListener != null) {
					mAdItstTrackListener.onItstOpenLandingPage();
				}
			} else {//硬投
				// Only the landing page listener and the ad entity are set statically on
				// AdsmogoWebView before it starts.
				AdsmogoWebView.setLandingPageListener(onLandingPageListener);
				AdsmogoWebView.setAdEntity(mData);
				Uri target = Uri.parse(targetUrl);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				intent.putExtra(
						"isaXdXcXhXiXnXa",
						true);

				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				bundle.putString("browserurl", targetUrl);
				// A null mAdMateriadl throws here and sends the click to the system-viewer
				// fallback.
				bundle.putBoolean(
						"istransparent",
						mAdMateriadl.isTrans());
				if (mDownloadTrack != null) {
					bundle.putString("downloadtrack", mDownloadTrack);
				}
				intent.putExtras(bundle);
				intent.setClass(mContext, AdsmogoWebView.class);
				mContext.startActivity(intent);
				if (mAdItstTrackListener != null) {
					mAdItstTrackListener.onItstOpenLandingPage();
				}
			}
		} catch (Exception e) {
			// Any failure in either branch falls back to the system viewer. A failure in this
			// fallback is logged and the click is dropped.
			LogUtil.addErrorLog("itst onClick targetUrl is error  or AdBrowserView is not in AdBrowserView");
			// The fallback intent adds FLAG_ACTIVITY_NEW_TASK so it can start from any context
			// type.
			Intent i = new Intent();
			i.setAction(Intent.ACTION_VIEW);
			i.setData(Uri.parse(targetUrl));
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				mContext.startActivity(i);
			} catch (Exception ex) {
				LogUtil.addErrorLog("itst onClick no activity can open targetUrl");
				return;
			}
			
			// Reported only after the fallback activity has started.
			if (mAdItstTrackListener != null) {
				mAdItstTrackListener.onItstOpenLandingPage();
			}

		}

	}

	
	/**
	 * 重置数据
	 */
	private void resetData() {
		// Drops the ad data, so a later showItst skips setMdata.
		mData = null;

	}

	/**
	 * 设置控制器回调接口
	 * 
	 * @param controllerListener
	 *            控制器回调接口
	 */
	public void setAdItstControllerListener(
			AdItstControllerListener controllerListener) {
		this.mControllerListener = controllerListener;

	}

	public void showItst() {
		// A dialog needs an Activity window, so any other context type, or an Activity that is
		// finishing, turns this call into a logged no-op.
		if (mContext instanceof Activity) {
			if (((Activity) mContext).isFinishing()) {
				LogUtil.addErrorLog("context instanceof Activity is finishing");
				return;
			}
		} else {
			LogUtil.addErrorLog("context must instanceof Activity");
			return;
		}
		
		// Each call creates a new dialog with new action, touch, load, old-SDK and launch
		// listeners, while the track and landing page listeners come from initItst.
		dialog = new ItstDialog(mContext,mAdMateriadl);
		dialog.setAdDownloadTrack(mDownloadTrack);
		dialog.setRequestOrientation(requestScreenOrientation,
				requestScreenWidth, requestScreenHeight);
		dialog.setAdTrackListener(mAdItstTrackListener);
		dialog.setOnActionListener(new EmptyActionListener());
		dialog.setAdOnTouchListener(new ItstTouchListener(this));
		dialog.setAdWebViewLoadedListener(new ItstLoadListener(this));
		dialog.setAdWebOldSdkListener(new UpdateHandler(this));
		dialog.setAdItstLaunchListener(new ItstLaunchListener(this));
		dialog.SetBrowserShareListener(onLandingPageListener);
		// Ad data is passed to the dialog only when present.
		if (mData != null) {
			dialog.setMdata(mData);
		}
		dialog.show();
	}

	

}
