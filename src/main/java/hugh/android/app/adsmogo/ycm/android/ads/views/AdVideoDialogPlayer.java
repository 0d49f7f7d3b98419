package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdBannerLaunchListener;
import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;

/**
 * The player that an ad page opens with mraid playVideo: the video over the whole screen, a
 * loading label until it starts, and a close button. A banner's refresh waits while it plays.
 */
public class AdVideoDialogPlayer extends Dialog {
	Context mContext;
	MediaPlayer mediaPlayer;
	int mSeek = 0;
	View cacheView;
	int lastOrientation;
	private String mUrl;
	private SurfaceView mSurfaceView;
	private AdBannerLaunchListener mLaunchListener;
	private VideoOrientationListener orientationListener;

	AdVideoDialogPlayer(Context context, String url, AdBannerLaunchListener launchListener) {
		super(context);
		mContext = context;
		mUrl = url;
		mLaunchListener = launchListener;
		lastOrientation = context.getResources().getConfiguration().orientation;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		FrameLayout layout = new FrameLayout(mContext);

		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
		mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
		mediaPlayer.setOnErrorListener(new VideoErrorListener(this));
		mediaPlayer.setOnBufferingUpdateListener(new VideoBufferingListener());

		mSurfaceView = new SurfaceView(mContext);
		mSurfaceView.getHolder().addCallback(new VideoSurfaceCallback(this));
		layout.addView(mSurfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

		TextView loading = new TextView(mContext);
		loading.setText("加载中...");
		loading.setTextColor(Color.WHITE);
		cacheView = loading;
		layout.addView(cacheView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		addCloseButton(layout, new VideoDismissClickListener(this));

		setContentView(layout);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		orientationListener = new VideoOrientationListener(this, mContext);
		if (orientationListener.canDetectOrientation()) {
			orientationListener.enable();
		}
	}

	void play(SurfaceHolder holder) {
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(mContext, Uri.parse(mUrl));
			mediaPlayer.setDisplay(holder);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			LogUtil.addErrorLog("mraid playVideo error:" + e.toString());
			dismiss();
		}
	}

	/**
	 * Fits the video to the turned screen, keeping its proportions.
	 */
	void onOrientationChange(int orientation) {
		fitVideo(mContext, mediaPlayer, mSurfaceView);
	}

	/**
	 * Fits the video's surface to the screen, keeping the video's proportions.
	 */
	static void fitVideo(Context context, MediaPlayer player, SurfaceView surface) {
		if (player == null || surface == null) {
			return;
		}
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int videoWidth = player.getVideoWidth();
		int videoHeight = player.getVideoHeight();
		if (videoWidth <= 0 || videoHeight <= 0) {
			return;
		}
		ViewGroup.LayoutParams params = surface.getLayoutParams();
		params.width = metrics.widthPixels;
		params.height = metrics.widthPixels * videoHeight / videoWidth;
		if (params.height > metrics.heightPixels) {
			params.height = metrics.heightPixels;
			params.width = metrics.heightPixels * videoWidth / videoHeight;
		}
		surface.setLayoutParams(params);
	}

	/**
	 * The close button in the top right corner of a video.
	 */
	static void addCloseButton(FrameLayout layout, View.OnClickListener listener) {
		TextView close = new TextView(layout.getContext());
		close.setText(" 关闭 ");
		close.setTextColor(Color.WHITE);
		close.setBackgroundColor(0x50000000);
		close.setOnClickListener(listener);
		layout.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
	}

	@Override
	public void dismiss() {
		if (orientationListener != null) {
			orientationListener.disable();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (mLaunchListener != null) {
			mLaunchListener.bannerPlayVideoResume();
			mLaunchListener = null;
		}
		super.dismiss();
	}
}
