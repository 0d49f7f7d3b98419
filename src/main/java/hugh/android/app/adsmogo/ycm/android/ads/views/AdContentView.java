package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import hugh.android.app.adsmogo.ycm.android.ads.base.AdEntity;
import hugh.android.app.adsmogo.ycm.android.ads.base.AdMaterial;
import hugh.android.app.adsmogo.ycm.android.ads.base.GifEngine;
import hugh.android.app.adsmogo.ycm.android.ads.base.RecordThread;
import hugh.android.app.adsmogo.ycm.android.ads.common.AdManager;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdBannerLaunchListener;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdBannerTrackListener;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdOnTouchListener;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdWebViewLoadedListener;
import hugh.android.app.adsmogo.ycm.android.ads.listener.AdWebOldSdkListener;
import hugh.android.app.adsmogo.ycm.android.ads.listener.OnActionListener;
import hugh.android.app.adsmogo.ycm.android.ads.listener.OnLandingPageListener;
import hugh.android.app.adsmogo.ycm.android.ads.util.HttpUtil;
import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;
import hugh.android.app.adsmogo.ycm.android.ads.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The banner's container in AdView. Each ad replaces the one before: a picture creative that is a
 * GIF (cType "img", cPath ending in .gif) plays in a GifImageView, any other creative shows its page
 * in an AdWebView. A touch outside the ad's confirm area first asks the user.
 */
public class AdContentView extends FrameLayout implements View.OnTouchListener, DialogInterface.OnClickListener,
		Handler.Callback {
	private AdBannerTrackListener mTrackListener;
	private AdWebViewLoadedListener mLoadedListener;
	private AdOnTouchListener mTouchListener;
	private OnActionListener mOnActionListener;
	private AdBannerLaunchListener mLaunchListener;
	private AdWebOldSdkListener mOldSdkListener;
	private OnLandingPageListener mShareListener;
	private AdEntity mData;
	private String mDownloadTrack;
	private AdWebView mWebView;
	private View mContent;
	private Rect mConfirmArea;
	private boolean mNativeClick;
	private MotionEvent mPendingTouch;
	private View mPendingView;
	private RecordThread recordThread;
	private Handler mHandler = new Handler(Looper.getMainLooper(), this);

	public AdContentView(Context context) {
		super(context);
	}

	/**
	 * Shows the material at width x height (pixels; 0 or less: the material's size). The confirm
	 * area is in the material's units.
	 */
	public void setContent(AdMaterial material, int width, int height, int confirmX, int confirmY,
			int confirmWidth, int confirmHeight) {
		float density = getResources().getDisplayMetrics().density;
		int materialWidth = parse(material.getcWidth());
		int materialHeight = parse(material.getcHeight());
		if (width <= 0) {
			width = materialWidth > 0 ? Math.round(materialWidth * density) : LayoutParams.MATCH_PARENT;
		}
		if (height <= 0) {
			height = materialHeight > 0 ? Math.round(materialHeight * density) : LayoutParams.WRAP_CONTENT;
		}
		float scale = materialWidth > 0 && width > 0 ? (float) width / materialWidth : density;
		mConfirmArea = null;
		if (confirmWidth > 0 && confirmHeight > 0) {
			mConfirmArea = new Rect(Math.round(confirmX * scale), Math.round(confirmY * scale),
					Math.round((confirmX + confirmWidth) * scale), Math.round((confirmY + confirmHeight) * scale));
		}
		mNativeClick = "img".equalsIgnoreCase(material.getcType());

		View old = mContent;
		if (mNativeClick && material.getcPath() != null && material.getcPath().toLowerCase().endsWith(".gif")) {
			GifImageView gifView = new GifImageView(getContext());
			new GifLoadThread(gifView, material.getcPath()).start();
			mContent = gifView;
			mWebView = null;
		} else {
			AdWebView webView = new AdWebView(getContext());
			webView.setIssupportMraid(material.isMraid());
			webView.setIsTransparent(material.isTrans());
			webView.mData = mData;
			webView.setmDownloadTrack(mDownloadTrack);
			webView.setAdWebOldSdkListener(mOldSdkListener);
			webView.setOnActionListener(mOnActionListener);
			webView.SetBrowserShareListener(mShareListener);
			webView.bannerTrackListener = mTrackListener;
			webView.bannerLaunchListener = mLaunchListener;
			webView.mAdWebLoadedListener = mLoadedListener;
			webView.setLoaded(false);
			webView.loadDataWithBaseURL(null, material.getcHtmlData(), "text/html", "utf-8", null);
			mContent = webView;
			mWebView = webView;
		}
		mContent.setOnTouchListener(this);
		addView(mContent, new FrameLayout.LayoutParams(width, height));
		if (old != null) {
			removeView(old);
			if (old instanceof AdWebView) {
				((AdWebView) old).destroy();
			}
		}
		if (AdManager.isAnimation()) {
			AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
			fadeIn.setDuration(500);
			mContent.startAnimation(fadeIn);
		}
	}

	private static int parse(String number) {
		try {
			return number == null ? 0 : Integer.parseInt(number.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Fetches and decodes a GIF creative, then plays it and reports it shown.
	 */
	private final class GifLoadThread extends Thread {
		private GifImageView view;
		private String url;

		GifLoadThread(GifImageView view, String url) {
			this.view = view;
			this.url = url;
		}

		@Override
		public void run() {
			InputStream in = HttpUtil.requestGet(url);
			if (in == null) {
				return;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} catch (Exception e) {
				LogUtil.addErrorLog("gif load error:" + e.toString());
				return;
			} finally {
				Utils.closeStream(in);
			}
			final GifEngine gif = GifEngine.CreateGifImage(out.toByteArray());
			if (gif != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						view.setGif(gif);
						if (mLoadedListener != null && mContent == view) {
							mLoadedListener.onWebViewLoadFinished();
						}
					}
				});
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && mConfirmArea != null) {
			if (mConfirmArea.contains((int) event.getX(), (int) event.getY())) {
				if (mTrackListener != null) {
					mTrackListener.onBannerInAreaClick();
				}
			} else {
				if (mTrackListener != null) {
					mTrackListener.onBannerOutAreaClick();
				}
				if (mNativeClick) {
					mPendingTouch = MotionEvent.obtain(event);
					mPendingView = v;
					new AlertDialog.Builder(getContext()).setMessage("是否打开广告？")
							.setPositiveButton("确定", this).setNegativeButton("取消", this).show();
					return true;
				}
			}
		}
		return mTouchListener != null && mTouchListener.onTouch(v, event);
	}

	/**
	 * The answer to the question of a touch outside the confirm area.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			if (mTrackListener != null) {
				mTrackListener.onBannerAreaClickConfirm();
			}
			if (mTouchListener != null && mPendingTouch != null) {
				mTouchListener.onTouch(mPendingView, mPendingTouch);
			}
		} else if (mTrackListener != null) {
			mTrackListener.onBannerAreaClickCancle();
		}
		if (mPendingTouch != null) {
			mPendingTouch.recycle();
			mPendingTouch = null;
		}
		mPendingView = null;
	}

	/**
	 * The loudness that RecordThread heard.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if (mWebView != null) {
			mWebView.loadRecord(String.valueOf(msg.what));
		}
		return true;
	}

	public void startblow() {
		if (recordThread == null) {
			recordThread = new RecordThread(mHandler);
		}
		recordThread.startBlow();
	}

	public void endblow() {
		if (recordThread != null) {
			recordThread.stopBlow();
			recordThread = null;
		}
	}

	public void loadSupportSensor() {
		if (mWebView != null) {
			mWebView.loadSupportSensor();
		}
	}

	public void loadSdkInfo() {
		if (mWebView != null) {
			mWebView.loadSdkInfo();
		}
	}

	public void openSensor() {
		if (mWebView != null) {
			mWebView.openSensor();
		}
	}

	public void closeSensor() {
		if (mWebView != null) {
			mWebView.closeSensor();
		}
	}

	public void onShareClicked() {
		if (mWebView != null) {
			mWebView.onShareClicked();
		}
	}

	public void setMdata(AdEntity data) {
		mData = data;
	}

	public void setAdDownloadTrack(String downloadTrack) {
		mDownloadTrack = downloadTrack;
	}

	public void setAdTrackListener(AdBannerTrackListener listener) {
		mTrackListener = listener;
	}

	public void setAdWebViewLoadedListener(AdWebViewLoadedListener listener) {
		mLoadedListener = listener;
	}

	public void setAdOnTouchListener(AdOnTouchListener listener) {
		mTouchListener = listener;
	}

	public void setOnActionListener(OnActionListener listener) {
		mOnActionListener = listener;
	}

	public void setAdLaunchListener(AdBannerLaunchListener listener) {
		mLaunchListener = listener;
	}

	public void setAdWebOldSdkListener(AdWebOldSdkListener listener) {
		mOldSdkListener = listener;
	}

	public void SetBrowserShareListener(OnLandingPageListener listener) {
		mShareListener = listener;
	}
}
