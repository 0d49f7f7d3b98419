/*
 * Drives a video ad. A request yields material through VideoHandler, showVideo plays it in a
 * non-cancelable VideoDialog over an Activity, and a press on the dialog opens the click URL
 * either in the system viewer or in AdsmogoWebView. The helper listeners built in initVideo each
 * hold this controller and read or write its package fields, such as mAdMateriadl, dialog,
 * beginShowTime, pst and dts. showVideo must follow a successful load, since it hands mAdMateriadl
 * to the dialog. stop tears the dialog down before the base controller stops.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import hugh.android.app.adsmogo.display.AdsmogoWebView;
import hugh.android.app.adsmogo.ycm.android.ads.base.AdMaterial;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdVideoControllerListener;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdVideoLaunchListener;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdVideoTrackListener;
import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;
import hugh.android.app.adsmogo.ycm.android.ads.views.VideoDialog;

public class AdVideoController extends AdBaseController{

	/**
	 * May be null; every place that calls it checks for null first.
	 */
	AdVideoControllerListener mControllerListener;
	protected AdVideoTrackListener mAdVideoTrackListener;
	private AdVideoLaunchListener mAdLaunchListener;
	VideoDialog dialog;
	AdMaterial mAdMateriadl;
	
	
	public AdVideoController(Context context, String argAdid){
		super(context,argAdid);
		initVideo();
	}

	
	
	/**
	 * Runs after the base constructor, so mRunThread must already be set there. It swaps in the
	 * video run content, handler and listeners that the base request cycle uses.
	 */
	private void initVideo(){
		mRunContent = new VideoRunContent(this);
		mRunThread.setRunContent(mRunContent);
		mConHandler = new VideoHandler(this,(byte) 0);
		mAdVideoTrackListener = new VideoTrackListener(this);
		mAdLaunchListener = new VideoLaunchListener(this);
	}


	protected void parse() {
	}

	protected void resume() {
	}
	

	public void setAdVideoControllerListener(AdVideoControllerListener adVideoControllerListener){
		mControllerListener = adVideoControllerListener;
	}
	
	
	
	public void showVideo(){
		// VideoDialog needs a live Activity; any other context, or an Activity that is finishing,
		// only logs an error and shows nothing.
		if(mContext instanceof Activity){
			
			if(((Activity) mContext).isFinishing()){
				LogUtil.addErrorLog("context instanceof Activity is finishing");
			}else{
				dialog = new VideoDialog(mContext,mAdMateriadl);
				dialog.setCancelable(false);
				dialog.setAdTrackListener(mAdVideoTrackListener);
				dialog.setAdOnTouchListener(new VideoTouchListener(this));
				dialog.setAdVideoLaunchListener(mAdLaunchListener);
				dialog.show();
				
				// Taken after show, so the touch listener's dts is the elapsed milliseconds since
				// the dialog appeared.
				beginShowTime = System.currentTimeMillis();
			}
			
		}else{
		
		LogUtil.addErrorLog("context must instanceof Activity");
		
		}
	
	
	}
	
	
	
	
	/**
	 * Opens targetUrl with the system viewer when mData.isOpenSys() is true, otherwise in
	 * AdsmogoWebView. A null or empty URL or a null context does nothing. Any exception while
	 * building or starting the intent is logged and swallowed, so no landing-page track is sent in
	 * that case.
	 */
	final void onClickVideo(String targetUrl){
		if (targetUrl != null && targetUrl.length() > 0 && mContext != null){
			try{
				if(mData.isOpenSys()){
					Intent nintent = new Intent();
					nintent.setAction(Intent.ACTION_VIEW);
					nintent.setData(Uri.parse(targetUrl));
					mContext.startActivity(nintent);
					if(mAdVideoTrackListener != null){
						mAdVideoTrackListener.onVideoOpenLandingPage();
					}
				}else{
					Uri webUrl = Uri.parse(targetUrl);
					
			        // These are static setters, so they must run before startActivity for the new
			        // web activity to see this ad's listeners and data. The video listener lets
			        // the page pause and resume the dialog's video.
			        AdsmogoWebView.setVideoListener(mAdLaunchListener);
				    AdsmogoWebView.setLandingPageListener(new BaseLandingPageListener(AdVideoController.this));
					
					
				    AdsmogoWebView.setAdEntity(mData);
					Intent intent =  new Intent(); 
					intent.putExtra("isaXdXcXhXiXnXa", true);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        Bundle bundle = new Bundle();   
			        bundle.putString("browserurl", targetUrl);
			        bundle.putBoolean("istransparent", mAdMateriadl.isTrans());
	                //转化率
			        if(mDownloadTrack != null){
	               bundle.putString("downloadtrack", mDownloadTrack);
	                }
			        intent.putExtras(bundle);
			        intent.setClass(mContext,AdsmogoWebView.class);
			        mContext.startActivity(intent);
					
						if(mAdVideoTrackListener != null){
							mAdVideoTrackListener.onVideoOpenLandingPage();
						}
				}
			}catch(Exception e){
				LogUtil.addErrorLog("video onClick targetUrl is error  or AdBrowserView is not in AdBrowserView");
			}
		}
	}
	
	
	private void resetData(){
		mData = null;
	}
	
	@Override
	public void stop() {
		LogUtil.addLog("video stop");
		// The timer is stopped before dismissal, and the field is cleared so that a repeated stop
		// does nothing and showVideo builds a fresh dialog.
		if (dialog != null && dialog.isShowing()){
			dialog.stopTimer();
			dialog.dismiss();
			dialog = null;
		}
		super.stop();
	}
}
