package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import hugh.android.app.adsmogo.ycm.android.ads.util.Utils;

/**
 * The dialog that shows an expanded ad over the whole screen, with a close button in its top right
 * corner unless the page draws its own.
 */
public class ExpandWebDialog extends Dialog {
	DialogOptions mOptions;
	final Object oriObject = new Object();
	ViewGroup mainLayout;
	ViewGroup mLayout;
	AdWebView mWebView;
	Context mContext;
	DisplayMetrics mDisplay;
	int mScreenWidth;
	int mScreenHeight;
	private ImageView mCloseButton;

	ExpandWebDialog(Context context, AdWebView webView, DialogOptions options) {
		super(context);
		mContext = context;
		mWebView = webView;
		mOptions = options;
		mDisplay = context.getResources().getDisplayMetrics();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		Rect frame = new Rect();
		if (mContext instanceof Activity) {
			((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		}
		mScreenWidth = mDisplay.widthPixels;
		mScreenHeight = mDisplay.heightPixels - frame.top;

		mainLayout = new RelativeLayout(mContext);
		mLayout = new RelativeLayout(mContext);
		mLayout.addView(mWebView, new RelativeLayout.LayoutParams(mScreenWidth, mScreenHeight));
		mainLayout.addView(mLayout, new RelativeLayout.LayoutParams(mScreenWidth, mScreenHeight));

		int closeSize = Utils.dip2px(mContext, 50);
		mCloseButton = new ImageView(mContext);
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(closeSize, closeSize);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mCloseButton.setImageBitmap(Utils.loadAssetsBitmap(mContext, "ycm_mraid_close.png"));
		mCloseButton.setOnClickListener(new ExpandDialogClickListener(this));
		mainLayout.addView(mCloseButton, closeParams);
		setDialogOptions(mOptions);

		setContentView(mainLayout, new ViewGroup.LayoutParams(mScreenWidth, mScreenHeight));
		getWindow().setLayout(mScreenWidth, mScreenHeight);
		mWebView.orientationChangeListener = new ExpandDialogOrientationListener(this);
	}

	/**
	 * A page that draws its own close button keeps a bare close area in the corner.
	 */
	void setDialogOptions(DialogOptions options) {
		mOptions = options;
		if (mCloseButton != null) {
			boolean custom = options != null && options.customClose != null && options.customClose;
			mCloseButton.setImageAlpha(custom ? 0 : 255);
		}
	}

	@Override
	public void dismiss() {
		if (mLayout != null) {
			mLayout.removeAllViews();
		}
		mWebView.destroy();
		super.dismiss();
	}
}
