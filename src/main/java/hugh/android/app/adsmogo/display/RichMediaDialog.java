package hugh.android.app.adsmogo.display;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;

/**
 * The full-screen dialog of a rich-media interstitial (its web view fills it). Its close button
 * and the first back key go to the adapter (onClickCloseButton), which closes it unless the caller handles the
 * close; however it closes, the adapter hears of it (sendInterstitialCloseed).
 */
public class RichMediaDialog {
	AdsmogoAdapter interstitialCore;
	int backKeyCount = 0;
	boolean showing = false;

	private final Activity activity;
	private final Dialog dialog;
	private final FrameLayout root;

	public RichMediaDialog(Activity activity) {
		this.activity = activity;
		root = new FrameLayout(activity);
		dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		dialog.setOnKeyListener(new RichMediaBackKeyListener(this));
		dialog.setOnCancelListener(new RichMediaCancelListener(this));
	}

	public void setCallback(AdsmogoAdapter adapter) {
		interstitialCore = adapter;
	}

	/** Puts the ad's view in the dialog, with a close button when showClose is set (an ad that closes itself has none). */
	public void show(View webView, boolean showClose) {
		if (webView.getParent() instanceof ViewGroup) {
			((ViewGroup) webView.getParent()).removeView(webView);
		}
		root.removeAllViews();
		root.addView(webView, new FrameLayout.LayoutParams(-1, -1));
		if (showClose) {
			TextView close = new TextView(activity);
			close.setText("\u5173\u95ed");
			close.setTextColor(Color.WHITE);
			close.setBackgroundColor(Color.argb(160, 0, 0, 0));
			close.setPadding(12, 6, 12, 6);
			close.setOnClickListener(new RichMediaCloseListener(this));
			root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.RIGHT));
		}
	}

	public void show() {
		dialog.show();
		showing = true;
	}

	/** Closes the dialog; the adapter hears of it. */
	public void dismiss() {
		if (dialog.isShowing()) {
			dialog.cancel();
		}
	}

	void closeDialog() {
		dismiss();
	}

	static void setHandled(RichMediaDialog reader, boolean showing) {
		reader.showing = showing;
	}

	static void resetKeyCount(RichMediaDialog reader, int count) {
		reader.backKeyCount = count;
	}
}
