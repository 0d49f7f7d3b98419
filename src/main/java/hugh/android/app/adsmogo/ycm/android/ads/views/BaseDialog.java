package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import hugh.android.app.adsmogo.ycm.android.ads.base.AdEntity;
import hugh.android.app.adsmogo.ycm.android.ads.base.AdMaterial;

/**
 * The dialog that a full-screen, interstitial or video ad shows its material in. It keeps the
 * activity's orientation to restore it, and the screen that the ad was requested for (by default
 * the device's).
 */
public class BaseDialog extends Dialog {
	AdWebView mWebView;
	WindowManager.LayoutParams oldWinLayoutParam;
	Context mContext;
	int mContextOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
	int mRequestOrientation;
	int mRequestScreenWidth;
	int mRequestScreenHeight;
	int mScreenWidth;
	int mScreenHeight;
	AdMaterial mAdMaterial;
	AdEntity mData;

	public BaseDialog(Context context, AdMaterial adMaterial) {
		super(context);
		mContext = context;
		mAdMaterial = adMaterial;
		if (context instanceof Activity) {
			mContextOrientation = ((Activity) context).getRequestedOrientation();
		}
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		mScreenWidth = mRequestScreenWidth = metrics.widthPixels;
		mScreenHeight = mRequestScreenHeight = metrics.heightPixels;
		mRequestOrientation = context.getResources().getConfiguration().orientation;
	}

	public void setMdata(AdEntity data) {
		mData = data;
		if (mWebView != null) {
			mWebView.mData = data;
		}
	}
}
