package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import hugh.android.app.adsmogo.ycm.android.ads.base.AdMaterial;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdOnTouchListener;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdVideoLaunchListener;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdVideoTrackListener;
import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;

/**
 * Video ad dialog: plays the material's video (cPath) over the whole screen with the seconds that
 * are left and a close button. It pauses while the landing page is open.
 */
public class VideoDialog extends BaseDialog implements Runnable {
	AdVideoTrackListener mTrackListener;
	AdOnTouchListener mAdOnTouchListener;
	AdVideoLaunchListener mAdVideoLaunchListener;
	MediaPlayer mediaPlayer;
	/**
	 * The landing page is open; a prepared video waits for it to close.
	 */
	boolean isLP_Pause = false;
	boolean isSendStart = false;
	int mSeek = 0;
	int lastOrientation;
	private SurfaceView mSurfaceView;
	private TextView mTxtTimer;
	private Handler mTimerHandler = new Handler();
	private VideoDialogOrientationListener orientationListener;

	public VideoDialog(Context context, AdMaterial adMaterial) {
		super(context, adMaterial);
		lastOrientation = context.getResources().getConfiguration().orientation;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		FrameLayout layout = new FrameLayout(mContext);

		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(new VideoDialogPreparedListener(this));
		mediaPlayer.setOnCompletionListener(new VideoDialogCompletionListener(this));
		mediaPlayer.setOnBufferingUpdateListener(new VideoDialogBufferingListener());

		mSurfaceView = new SurfaceView(mContext);
		mSurfaceView.getHolder().addCallback(new VideoDialogSurfaceCallback(this));
		mSurfaceView.setOnTouchListener(new VideoDialogTouchListener(this));
		layout.addView(mSurfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

		mTxtTimer = new TextView(mContext);
		mTxtTimer.setTextColor(Color.WHITE);
		mTxtTimer.setBackgroundColor(0x50000000);
		layout.addView(mTxtTimer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));

		AdVideoDialogPlayer.addCloseButton(layout, new VideoDialogCloseListener(this));

		setContentView(layout);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		orientationListener = new VideoDialogOrientationListener(this, mContext);
		if (orientationListener.canDetectOrientation()) {
			orientationListener.enable();
		}
	}

	/**
	 * Prepares the video on the surface; VideoDialogPreparedListener starts it.
	 */
	public void play(SurfaceHolder holder) {
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(mContext, Uri.parse(mAdMaterial.getcPath()));
			mediaPlayer.setDisplay(holder);
			mediaPlayer.prepareAsync();
			mTimerHandler.removeCallbacks(this);
			mTimerHandler.post(this);
		} catch (Exception e) {
			LogUtil.addErrorLog("video play error:" + e.toString());
			if (mAdVideoLaunchListener != null) {
				mAdVideoLaunchListener.videoFailedToPlay();
			}
			dismiss();
		}
	}

	/**
	 * Shows the seconds left, once a second.
	 */
	@Override
	public void run() {
		try {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				int left = (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition()) / 1000;
				mTxtTimer.setText(" 广告剩余 " + left + " 秒 ");
			}
		} catch (IllegalStateException e) {
		}
		mTimerHandler.postDelayed(this, 1000);
	}

	public void stopTimer() {
		mTimerHandler.removeCallbacks(this);
	}

	public void parseVideo() {
		isLP_Pause = true;
		try {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mSeek = mediaPlayer.getCurrentPosition();
				mediaPlayer.pause();
			}
		} catch (IllegalStateException e) {
		}
	}

	public void resumeVideo() {
		isLP_Pause = false;
		try {
			if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
				mediaPlayer.start();
			}
		} catch (IllegalStateException e) {
		}
	}

	/**
	 * Fits the video to the turned screen, keeping its proportions.
	 */
	void onOrientationChange(int orientation) {
		AdVideoDialogPlayer.fitVideo(mContext, mediaPlayer, mSurfaceView);
	}

	@Override
	public void dismiss() {
		stopTimer();
		if (orientationListener != null) {
			orientationListener.disable();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (mContext instanceof Activity) {
			((Activity) mContext).setRequestedOrientation(mContextOrientation);
		}
		if (mAdVideoLaunchListener != null) {
			mAdVideoLaunchListener.videoFinish();
		}
		super.dismiss();
	}

	public void setAdTrackListener(AdVideoTrackListener trackListener) {
		mTrackListener = trackListener;
	}

	public void setAdOnTouchListener(AdOnTouchListener listener) {
		mAdOnTouchListener = listener;
	}

	public void setAdVideoLaunchListener(AdVideoLaunchListener listener) {
		mAdVideoLaunchListener = listener;
	}
}
