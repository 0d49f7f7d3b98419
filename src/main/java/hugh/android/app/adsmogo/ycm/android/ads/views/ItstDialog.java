package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import hugh.android.app.adsmogo.ycm.android.ads.base.AdMaterial;
import hugh.android.app.adsmogo.ycm.android.ads.base.RecordThread;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdItstLaunchListener;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdItstTrackListener;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdOnTouchListener;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdWebViewLoadedListener;
import hugh.android.app.adsmogo.ycm.android.ads.listener.AdWebOldSdkListener;
import hugh.android.app.adsmogo.ycm.android.ads.listener.OnActionListener;
import hugh.android.app.adsmogo.ycm.android.ads.listener.OnLandingPageListener;
import hugh.android.app.adsmogo.ycm.android.ads.util.EnumUtil;
import hugh.android.app.adsmogo.ycm.android.ads.util.Utils;

/**
 * Interstitial ad dialog: the material's page at the material's size in the middle of the screen,
 * over a dimmed activity. Once the page has loaded, a close button shows in its top right corner
 * unless the page draws its own.
 */
public class ItstDialog extends BaseDialog {
	DialogOptions mOptions;
	AdWebViewLoadedListener mAdWebLoadedListener;
	AdOnTouchListener mAdOnTouchListener;
	ImageView mCloseButton;
	private AdItstTrackListener mTrackListener;
	private AdItstLaunchListener mAdItstLaunchListener;
	private Handler itstHandler = new ItstDialogHandler(this);
	private RecordThread recordThread;

	public ItstDialog(Context context, AdMaterial adMaterial) {
		super(context, adMaterial);
		mWebView = new AdWebView(context);
		mWebView.adPlacementType = EnumUtil.PLACEMENT_TYPES.interstitial;
		mWebView.closeTask = new ItstDialogDismissTask(this);
		mWebView.mAdWebLoadedListener = new ItstDialogWebLoadedListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		if (mContext instanceof Activity && Utils.isUserAllowOrientation(mContext)) {
			if (mRequestOrientation == 2) {
				((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				mScreenWidth = mRequestScreenWidth;
				mScreenHeight = mRequestScreenHeight;
			} else if (mRequestOrientation == 1) {
				((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				mScreenWidth = mRequestScreenWidth;
				mScreenHeight = mRequestScreenHeight;
			}
		}
		RelativeLayout layout = new RelativeLayout(mContext);

		int width = Utils.dip2px(mContext, 300);
		int height = Utils.dip2px(mContext, 250);
		if (mAdMaterial.getcWidth() != null && mAdMaterial.getcHeight() != null) {
			width = Utils.dip2px(mContext, Integer.valueOf(mAdMaterial.getcWidth()));
			height = Utils.dip2px(mContext, Integer.valueOf(mAdMaterial.getcHeight()));
		}
		if (width > mScreenWidth) {
			height = height * mScreenWidth / width;
			width = mScreenWidth;
		}
		if (height > mScreenHeight) {
			width = width * mScreenHeight / height;
			height = mScreenHeight;
		}
		mWebView.setId(View.generateViewId());
		mWebView.setIssupportMraid(mAdMaterial.isMraid());
		mWebView.setIsTransparent(mAdMaterial.isTrans());
		mWebView.setOnTouchListener(new ItstDialogTouchListener(this));
		RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(width, height);
		webParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.addView(mWebView, webParams);

		mCloseButton = new ImageView(mContext);
		mCloseButton.setVisibility(View.GONE);
		mCloseButton.setOnClickListener(new ItstDialogClickListener(this));
		int closeSize = Utils.dip2px(mContext, 30);
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(closeSize, closeSize);
		closeParams.addRule(RelativeLayout.ALIGN_TOP, mWebView.getId());
		closeParams.addRule(RelativeLayout.ALIGN_RIGHT, mWebView.getId());
		layout.addView(mCloseButton, closeParams);

		setContentView(layout, new ViewGroup.LayoutParams(mScreenWidth, mScreenHeight));
		getWindow().setLayout(mScreenWidth, mScreenHeight);
		mWebView.setLoaded(false);
		mWebView.loadDataWithBaseURL(null, mAdMaterial.getcHtmlData(), "text/html", "utf-8", null);
	}

	/**
	 * The close button runs the page's mraid close for a rich-media page, else dismisses the
	 * dialog; the page may ask for its own button ("useCustomClose").
	 */
	DialogOptions getOptions(Bundle bundle) {
		Runnable dismiss = mAdMaterial.isMraid() ? new ItstDialogMraidCloseTask(this) : new ItstDialogDismissTask(this);
		return new DialogOptions(dismiss, bundle != null && bundle.getBoolean("useCustomClose", false));
	}

	@Override
	public void dismiss() {
		endblow();
		if (mWebView != null) {
			mWebView.closeSensor();
			mWebView.destroy();
			mWebView = null;
		}
		if (mContext instanceof Activity) {
			((Activity) mContext).setRequestedOrientation(mContextOrientation);
		}
		if (mTrackListener != null) {
			mTrackListener.onItstCustomClose();
		}
		if (mAdItstLaunchListener != null) {
			mAdItstLaunchListener.itstClose();
		}
		super.dismiss();
	}

	public void SetBrowserShareListener(OnLandingPageListener listener) {
		if (mWebView != null) {
			mWebView.SetBrowserShareListener(listener);
		}
	}

	public void setAdDownloadTrack(String downloadTrack) {
		if (mWebView != null && downloadTrack != null) {
			mWebView.setmDownloadTrack(downloadTrack);
		}
	}

	public void setRequestOrientation(int requestOrientation, int requestScreenWidth, int requestScreenHeight) {
		mRequestOrientation = requestOrientation;
		mRequestScreenWidth = requestScreenWidth;
		mRequestScreenHeight = requestScreenHeight;
	}

	public void setAdTrackListener(AdItstTrackListener trackListener) {
		mTrackListener = trackListener;
		if (mWebView != null) {
			mWebView.itstTrackListener = trackListener;
		}
	}

	public void setOnActionListener(OnActionListener listener) {
		if (mWebView != null) {
			mWebView.setOnActionListener(listener);
		}
	}

	public void setAdOnTouchListener(AdOnTouchListener listener) {
		mAdOnTouchListener = listener;
	}

	public void setAdWebViewLoadedListener(AdWebViewLoadedListener listener) {
		mAdWebLoadedListener = listener;
	}

	public void setAdWebOldSdkListener(AdWebOldSdkListener listener) {
		if (mWebView != null) {
			mWebView.setAdWebOldSdkListener(listener);
		}
	}

	public void setAdItstLaunchListener(AdItstLaunchListener listener) {
		mAdItstLaunchListener = listener;
	}

	public void closeSensor() {
		if (mWebView != null) {
			mWebView.closeSensor();
		}
	}

	public void openSensor() {
		if (mWebView != null) {
			mWebView.openSensor();
		}
	}

	public void onShareClicked() {
		if (mWebView != null) {
			mWebView.onShareClicked();
		}
	}

	public void loadSdkInfo() {
		itstHandler.sendEmptyMessage(1);
	}

	public void loadSupportSensor() {
		itstHandler.sendEmptyMessage(0);
	}

	public void startblow() {
		if (recordThread == null) {
			recordThread = new RecordThread(new ItstDialogRecordHandler(this));
		}
		recordThread.startBlow();
	}

	public void endblow() {
		if (recordThread != null) {
			recordThread.stopBlow();
			recordThread = null;
		}
	}
}
