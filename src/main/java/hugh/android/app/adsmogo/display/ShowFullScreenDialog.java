package hugh.android.app.adsmogo.display;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.util.L;

import java.io.InputStream;

/**
 * Shows an interstitial's view on a translucent full-screen dialog, centred, with a close button
 * at its top right (unless the ad closes itself). The close button and the first back key go to
 * the adapter (onClickCloseButton), which closes the dialog unless the caller handles the close;
 * every way the dialog closes is reported to the adapter as a close (sendInterstitialCloseed), an
 * automatic one when the countdown (startThread) ran out. While that countdown runs, the ad takes
 * no touches unless ib is 1.
 */
public class ShowFullScreenDialog {
	final Context context;
	final Handler handler = new Handler(Looper.getMainLooper());
	AdsmogoAdapter interstitialListener;
	OrientationListener orientationListener;
	FullScreenDialogWindow dialog;
	TextView countdownText;
	boolean countdownRunning = false;
	final int countdownMillis;
	int elapsedSeconds = 0;
	int backPressCount = 0;
	int currentOrientation;
	boolean isLandscape;
	/** The last layout, which a turn of the screen applies again when layoutApplied is set. */
	boolean layoutApplied = false;
	View layoutContent;
	boolean layoutMode;
	int layoutWidth;
	int layoutHeight;

	private final int ib;
	private final RelativeLayout root;

	/**
	 * @param isSpecial the ad is of a special size that covers the screen (it comes with its own size and margins)
	 * @param autoCloseMillis the countdown of startThread, 0 for none
	 * @param ib 1 when the ad takes touches while the countdown runs
	 */
	public ShowFullScreenDialog(Activity activity, boolean isSpecial, int autoCloseMillis, int ib) {
		this.context = activity;
		this.countdownMillis = autoCloseMillis;
		this.ib = ib;
		isLandscape = activity.getResources().getConfiguration().orientation == 2;
		root = new RelativeLayout(activity);
		root.setBackgroundColor(Color.argb(160, 0, 0, 0));
		dialog = new FullScreenDialogWindow(this, activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		dialog.setOnKeyListener(new BackKeyListener(this));
		dialog.setOnCancelListener(new CancelListener(this));
		orientationListener = new OrientationListener(this, activity);
	}

	public void setAdsmogoAdapter(AdsmogoAdapter adapter) {
		interstitialListener = adapter;
	}

	/** Shows the view at width x height pixels, shifted left and up by left and top (a special size, which covers the screen). */
	public void showFullAdDialog(View content, boolean useClose, int width, int height, int left, int top) {
		layoutContent = content;
		detach(content);
		root.removeAllViews();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.setMargins(-left, -top, 0, 0);
		root.addView(content, params);
		if (useClose) {
			addCloseButton(content);
		}
		show();
	}

	/** Shows the view of width x height dp in the middle of the screen, made smaller to fit when fit is set. */
	public void showFullAdDialog(View content, boolean useClose, int width, int height, boolean fit) {
		setLayout(content, fit, useClose, width, height);
		show();
	}

	public void showFullAdDialog(View content, boolean useClose, int width, int height) {
		showFullAdDialog(content, useClose, width, height, true);
	}

	/** Starts the countdown, which closes the dialog when it runs out. */
	public void startThread() {
		if (countdownMillis <= 0 || countdownRunning) {
			return;
		}
		countdownRunning = true;
		countdownText = new TextView(context);
		countdownText.setTextColor(Color.WHITE);
		countdownText.setBackgroundColor(Color.argb(120, 0, 0, 0));
		root.addView(countdownText, new RelativeLayout.LayoutParams(-2, -2));
		if (ib != 1 && layoutContent != null) {
			layoutContent.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					return countdownRunning;
				}
			});
		}
		new CountdownThread(this).start();
	}

	/** Closes the dialog; the adapter hears of it. */
	public void closeDialog() {
		if (dialog.isShowing()) {
			dialog.cancel();
		}
	}

	/** Sets whether the countdown runs; false stops it. */
	void closeAd(boolean running) {
		countdownRunning = running;
	}

	void resetKeyCount(int count) {
		backPressCount = count;
	}

	/** The dialog is closed: the countdown starts again from elapsed seconds, and turns of the screen no longer lay it out. */
	void resetLayout(int elapsed) {
		elapsedSeconds = elapsed;
		layoutApplied = false;
	}

	/** The dialog's window fills the screen. */
	void resetDialogSize() {
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/**
	 * Puts the view of width x height dp in the middle, made smaller (same ratio) when fit is set
	 * and it is larger than the screen, with the close button when useClose is set.
	 */
	void setLayout(View content, boolean fit, boolean useClose, int width, int height) {
		layoutContent = content;
		layoutApplied = fit;
		layoutMode = useClose;
		layoutWidth = width;
		layoutHeight = height;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float w = width * metrics.density;
		float h = height * metrics.density;
		if (fit && (w > metrics.widthPixels || h > metrics.heightPixels)) {
			float scale = Math.min(metrics.widthPixels / w, metrics.heightPixels / h);
			w *= scale;
			h *= scale;
		}
		detach(content);
		root.removeAllViews();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) w, (int) h);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		root.addView(content, params);
		if (useClose) {
			addCloseButton(content);
		}
		if (countdownText != null) {
			root.addView(countdownText, new RelativeLayout.LayoutParams(-2, -2));
		}
	}

	private void show() {
		currentOrientation = context.getResources().getConfiguration().orientation;
		dialog.show();
		if (orientationListener.canDetectOrientation()) {
			orientationListener.enable();
		}
	}

	private void addCloseButton(View content) {
		ImageView close = new ImageView(context);
		try {
			InputStream in = getClass().getResourceAsStream("/hugh/android/app/adsmogo/assets/mg_fullad_close.png");
			if (in == null) {
				in = context.getAssets().open("mg_fullad_close.png");
			}
			close.setImageDrawable(new BitmapDrawable(context.getResources(), in));
			in.close();
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "full ad close image err:" + e);
		}
		close.setOnClickListener(new CloseClickListener(this, content));
		int size = (int) (30 * context.getResources().getDisplayMetrics().density);
		if (content.getId() == View.NO_ID) {
			content.setId(View.generateViewId());
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
		params.addRule(RelativeLayout.ALIGN_TOP, content.getId());
		params.addRule(RelativeLayout.ALIGN_RIGHT, content.getId());
		root.addView(close, params);
	}

	private static void detach(View content) {
		if (content.getParent() instanceof ViewGroup) {
			((ViewGroup) content.getParent()).removeView(content);
		}
	}
}
