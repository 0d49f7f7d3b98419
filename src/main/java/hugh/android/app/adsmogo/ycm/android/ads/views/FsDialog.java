/*
 * Shows an HTML ad full-screen in a dialog, with a countdown label. The caller sets the
 * orientation, size, countdown length and listeners, then shows the dialog. onCreate builds a
 * RelativeLayout that holds an AdWebView sized to the requested screen, with the remaining-seconds
 * label in its top-right corner. Most setters forward straight to the web view, which the
 * constructor creates so they work before onCreate runs. A countdown timer, a message handler and
 * an optional RecordThread run through helper classes built around this dialog, and dismiss tears
 * these down in a set order before reporting fsFinish.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hugh.android.app.adsmogo.ycm.android.ads.base.AdCountdownTimer;
import hugh.android.app.adsmogo.ycm.android.ads.base.AdMaterial;
import hugh.android.app.adsmogo.ycm.android.ads.base.RecordThread;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdFsLaunchListener;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdFsTrackListener;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdOnTouchListener;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdWebViewLoadedListener;
import hugh.android.app.adsmogo.ycm.android.ads.listener.AdWebOldSdkListener;
import hugh.android.app.adsmogo.ycm.android.ads.listener.OnActionListener;
import hugh.android.app.adsmogo.ycm.android.ads.listener.OnLandingPageListener;
import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;
import hugh.android.app.adsmogo.ycm.android.ads.util.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FsDialog extends BaseDialog {
	/**
	 * Countdown length in seconds, default 5. onCreate reads it both for the timer length (5 gives
	 * 5000 ms) and for the label, so setTimeNumber only takes effect if called before the dialog
	 * is first shown.
	 */
	int mNumber = 5;
	/**
	 * Receives message 0 from loadSupportSensor and message 1 from loadSdkInfo; FsDialogHandler
	 * decides what each code does.
	 */
	private Handler fsHandler = new FsDialogHandler(this);
	private RelativeLayout.LayoutParams params;
	private RelativeLayout mLayout;
	TextView mTxtTimer;
	AdCountdownTimer countDowntimer;
	AdFsTrackListener mTrackListener;
	AdWebViewLoadedListener mAdWebLoadedListener;
	AdOnTouchListener mAdOnTouchListener;
	private AdFsLaunchListener mAdFsLaunchListener;
	private RecordThread recordThread;
	private int layoutWidth;
	private int layoutHeight;

	public FsDialog(Context context, AdMaterial mAdMaterial) {
		super(context,mAdMaterial);
		
		// Built here, not only in onCreate, so the setters below, which skip a null web view, work
		// before show; onCreate makes a new one only if dismiss has already nulled this one.
		mWebView = new AdWebView(context);

		
	}


	public void SetBrowserShareListener(OnLandingPageListener mOnLandingPageListener) {
		if(mWebView != null) {
			mWebView.SetBrowserShareListener(mOnLandingPageListener);
		}
	}

	public void closeSensor() {
		if(mWebView != null) {
			mWebView.closeSensor();
		}
	}


	@Override
	public void dismiss() {
		// Order matters: the recorder and views are released and the web view destroyed before the
		// window attributes and activity orientation are restored, and fsFinish fires before
		// super.dismiss; mLayout is assigned only in onCreate.
		endblow();
		mLayout.removeAllViews();
		if(mWebView!=null){
			mWebView.destroy();
			mWebView = null;
		}
		if(oldWinLayoutParam != null)
			getWindow().setAttributes(oldWinLayoutParam);
		if(mContext != null && mContext instanceof Activity) {
			((Activity) mContext).setRequestedOrientation(mContextOrientation);
		}
		if(mAdFsLaunchListener != null) {
			mAdFsLaunchListener.fsFinish();
		}
		super.dismiss();
	}


	/**
	 * Stops and drops the recorder so the next startblow builds a fresh RecordThread; with none
	 * running this does nothing.
	 */
	public void endblow() {
		if(recordThread!=null){
			recordThread.stopBlow();
			recordThread = null;
		}
	}
	/**
	 * Posts message 1, so the work runs later on the handler's thread rather than inside this
	 * call.
	 */
	public void loadSdkInfo(){
		if((fsHandler != null)){
			fsHandler.sendEmptyMessage(1);
		}
	}
	public void loadSupportSensor() {
		if((fsHandler != null)){
			fsHandler.sendEmptyMessage(0);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must precede setContentView below, since Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);
		getWindow().setBackgroundDrawable(colorDrawable);
		
		// Created only when absent, and its length is fixed from mNumber at this moment.
		if(countDowntimer == null){
			countDowntimer = new FsDialogCountdownTimer(this,mNumber*1000);
		}
		
		if(mContext instanceof Activity) {
			if(Utils.isUserAllowOrientation(mContext)) {
				// Codes come from setRequestOrientation: 2 forces landscape, 1 portrait, anything
				// else leaves the activity as it is; dismiss later restores mContextOrientation.
				if(mRequestOrientation == 2)
					((Activity)mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				else if(mRequestOrientation == 1)
					((Activity)mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
		Rect frame = new Rect();
		if(mContext instanceof Activity) {
			((Activity)mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		} else {
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		}
		mScreenWidth = mRequestScreenWidth;
		// frame.top is the space above the visible content, such as the status bar; e.g. a
		// requested 720x1280 with frame.top 50 gives a 720x1230 dialog.
		mScreenHeight = mRequestScreenHeight - frame.top;
		
		mLayout = new RelativeLayout(mContext);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(mScreenWidth, mScreenHeight);
		mLayout.setLayoutParams(layoutParams);
		
		setContentView(mLayout);
		Window mWindow = getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		oldWinLayoutParam = mWindow.getAttributes();
		// Zero dim keeps whatever lies behind the window from being darkened.
		lp.dimAmount=0.0f;
		mWindow.setAttributes(lp);
		getWindow().setLayout(mScreenWidth,mScreenHeight);

		if(mWebView == null) {
			mWebView = new AdWebView(mContext);
		}
		// Build.VERSION.SDK is the API level as a string; from 11 the web view gets a software
		// layer through reflection, and any failure is ignored so the ad still loads.
		if(Integer.valueOf(Build.VERSION.SDK).intValue() >= 11) {
			try {
				Method setLayerType = mWebView.getClass().getMethod("setLayerType", Integer.TYPE, Paint.class);
				Field LAYER_TYPE_SOFTWARE = View.class.getField("LAYER_TYPE_SOFTWARE");
				setLayerType.invoke(mWebView, LAYER_TYPE_SOFTWARE.getInt(View.class), null);
			} catch (Exception e) {
			}
		}
		if(mAdMaterial != null) {
			// Colour 0 is fully transparent, letting the black window background show through.
			if(mAdMaterial.isTrans())
				mWebView.setBackgroundColor(0);
			mWebView.setIssupportMraid(mAdMaterial.isMraid());//设置支持sdk
			mWebView.setIsTransparent(mAdMaterial.isTrans());//设置是否透明
			
		}

			// The scale is computed on every level but applied only below 19.
			int scale = setParams();
			try{
				if(Integer.valueOf(Build.VERSION.SDK).intValue() < 19)
				mWebView.setInitialScale(scale);
			}catch (NumberFormatException e) {
				e.printStackTrace();
			}
			mWebView.setLoaded(false);
	
			params = new RelativeLayout.LayoutParams(mScreenWidth,mScreenHeight);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			
			mWebView.setLayoutParams(params);
			
		// The web view gets FsDialogWebViewClient built around this dialog, not the listener
		// passed to setAdWebViewLoadedListener directly.
		mWebView.mAdWebLoadedListener = new FsDialogWebViewClient(this);

		mWebView.setOnTouchListener(new FsDialogTouchListener(this));
		mLayout.addView(mWebView);

		mTxtTimer = new TextView(mContext);
		RelativeLayout.LayoutParams tvParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
			// -1 is RelativeLayout.TRUE; the label sits over the web view, which was added first
			// and so lies underneath.
			tvParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			tvParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		
		mTxtTimer.setBackgroundColor(Color.BLACK);
		mTxtTimer.getBackground().setAlpha(80);
		mTxtTimer.setLayoutParams(tvParams2);
		mTxtTimer.setTextColor(Color.WHITE);
		mTxtTimer.setText(" 广告剩余 ");
		mTxtTimer.append(mNumber+"");
		mTxtTimer.append(" 秒 ");
		mLayout.addView(mTxtTimer);
		String htmlString = mAdMaterial.getcHtmlData();
		// With a null base URL, WebView treats the page as about:blank.
		mWebView.loadDataWithBaseURL(null, htmlString , "text/html", "utf-8", null);
	}

	

	@Override
	public void onDetachedFromWindow() {
		// Stopped first so the timer cannot tick after the window is gone; if mNumber is still
		// above zero the track listener gets onFsCustomClose.
		stopTimer();
		if(mNumber > 0 && mTrackListener != null)
			mTrackListener.onFsCustomClose();
		super.onDetachedFromWindow();
	}

	public void onShareClicked() {
		if(mWebView != null) {
			mWebView.onShareClicked();
		}
	}

	public void openSensor() {
		if(mWebView != null) {
			mWebView.openSensor();
		}
	}

	/**
	 * Pauses without discarding, so resumeTimer can continue; both do nothing once stopTimer has
	 * nulled the timer.
	 */
	public void parseTimer() {					//暂停闪屏定时器
		if (countDowntimer!=null){
			LogUtil.addLog("fs parse");
			countDowntimer.pause();
		}
	}
	
	public void resumeTimer() {
		if (countDowntimer!=null){
			LogUtil.addLog("fs resume");
			countDowntimer.resume();
		}	
	}
	
	public void setAdDownloadTrack(String streamDownloadTrack) {
		if(mWebView != null&& streamDownloadTrack!=null)
		mWebView.setmDownloadTrack(streamDownloadTrack);
	}
	public void setAdFsLaunchListener(AdFsLaunchListener mAdFsLaunchListener) {
		this.mAdFsLaunchListener = mAdFsLaunchListener;
	}

	public void setAdOnTouchListener(AdOnTouchListener mAdOnTouchListener) {
		this.mAdOnTouchListener = mAdOnTouchListener;
	}

	public void setAdTrackListener(AdFsTrackListener mTrackListener) {
		this.mTrackListener = mTrackListener;
	}

	public void setAdWebOldSdkListener(AdWebOldSdkListener mAdWebOldSdkListener) {
		if(mWebView != null)
			mWebView.setAdWebOldSdkListener(mAdWebOldSdkListener);
	}

	public void setAdWebViewLoadedListener(AdWebViewLoadedListener mAdWebLoadedListener) {
		this.mAdWebLoadedListener = mAdWebLoadedListener;
	}

	public void setOnActionListener(OnActionListener mOnActionListener) {
		if(mWebView != null) {
			mWebView.setOnActionListener(mOnActionListener);
		}
	}

	/**
	 * onCreate reads these values, so this must be called before the dialog is shown.
	 */
	public void setRequestOrientation(int requestOrientation,int requestScreenWidth, int requestScreenHeight) {
		this.mRequestOrientation = requestOrientation;
		this.mRequestScreenWidth = requestScreenWidth;
		this.mRequestScreenHeight = requestScreenHeight;
	}

	public void setTimeNumber(int number) {	//设置倒计时时间
		mNumber = number;
	}
	
	public void startblow() {
		if(recordThread == null){
			// Built lazily and reused until endblow drops it.
			recordThread = new RecordThread(new FsDialogRecordHandler(this));
		}
		recordThread.startBlow();
	}

	// Returns the initial web view scale in percent; 1 when the material has no size
	private int setParams() {
		int materialWidth = 0;
		int materialHeight = 0;
		// Null or empty size strings leave 0, which skips scaling.
		if(mAdMaterial.getcWidth()!=null&&mAdMaterial.getcWidth().length()>0)
		 materialWidth = Integer.valueOf(mAdMaterial.getcWidth()).intValue();
		if(mAdMaterial.getcHeight()!=null&&mAdMaterial.getcHeight().length()>0)
		 materialHeight = Integer.valueOf(mAdMaterial.getcHeight()).intValue();
		int scale = 1;
		if(materialWidth != 0 && materialHeight!= 0) {
			
			int cWidthTemp = mScreenWidth;
			// Fits the material to the screen width keeping its aspect ratio, then caps the
			// height; e.g. screen 720x1200 and material 800x2400 give 2160, capped to 1200.
			int cHeightTemp = (mScreenWidth * materialHeight)/materialWidth;
			if(cWidthTemp > mScreenWidth) {
				cWidthTemp = mScreenWidth;
			} 
			if(cHeightTemp > mScreenHeight) {
				cHeightTemp = mScreenHeight;
			}
			
			layoutWidth = cWidthTemp;
			layoutHeight = cHeightTemp;
			
			// When capped, the width shrinks to match, e.g. 1200*800/2400 = 400. Without a cap the
			// else branch still runs and returns the screen width, e.g. 480x640 on a 720x1230
			// screen gives 960*480/640 = 720.
			if((mScreenWidth * materialHeight)/materialWidth < cHeightTemp) {
				layoutHeight = (mScreenWidth * materialHeight )/materialWidth;
			}else {
				layoutWidth = (cHeightTemp * materialWidth) / materialHeight;
			}
			
			try{
			
			// Percent of the material width that fits: 400/800 gives 50 and 720/480 gives 150. The
			// text goes through Double.valueOf, so a locale with a comma separator throws and
			// falls back to 100.
			scale = (int) (Double.valueOf(String.format("%.2f", (double)layoutWidth/materialWidth))*100);
			}catch(NumberFormatException e) {
				LogUtil.addErrorLog("scale error ="+e.getMessage());
				scale = 100;
			}
		} 
		
		return scale;
	}

	/**
	 * After this, a later onCreate would build a new timer from the current mNumber.
	 */
	public void stopTimer(){
		if (countDowntimer!=null){
			countDowntimer.cancel();
			countDowntimer = null;
		}
		
	}
}
