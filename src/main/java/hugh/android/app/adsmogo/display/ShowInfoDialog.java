package hugh.android.app.adsmogo.display;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hugh.android.app.adsmogo.util.AdsmogoUtilTool;
import hugh.android.app.adsmogo.util.DrawableCallback;
import hugh.android.app.adsmogo.util.L;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * The app an ad offers, before its download: icon, name, description and screenshots on a card
 * over the screen. Download (下载) closes the card, starts the download (AdsmogoUtilTool.
 * startDownload, with the ad's install tracking) and confirms to the callback; skip (跳过) and
 * the close button or a touch beside the card close it, which the callback hears as a skip or a
 * dismissal.
 */
public class ShowInfoDialog extends Dialog {

	/** The card's second choice (skip) and its closing from beside it. */
	interface ActionListener {
		void onAction();

		void onClose();
	}

	static final int ICON_ID = 1;
	static final int IMAGE_ID = 10;

	final DialogCallback callback;
	final ActionListener listener;

	private final Activity activity;
	private final String title;
	private final String url;
	private final int promptInstall;
	private final String pkg;
	private final String iurl;
	private final String rurl;
	private final String durl;
	private final List<String> urlList;

	public ShowInfoDialog(Activity activity, String appIcon, String title, String appDesc, List<String> appImage,
			String url, int promptInstall, String pkg, String iurl, String rurl, String durl, boolean isLandscape,
			int pngSize, DialogCallback callback, List<String> urlList) {
		super(activity, android.R.style.Theme_Translucent_NoTitleBar);
		this.activity = activity;
		this.title = title;
		this.url = url;
		this.promptInstall = promptInstall;
		this.pkg = pkg;
		this.iurl = iurl;
		this.rurl = rurl;
		this.durl = durl;
		this.urlList = urlList;
		this.callback = callback;
		this.listener = new ActionListener() {
			public void onAction() {
				if (ShowInfoDialog.this.callback != null) {
					ShowInfoDialog.this.callback.onSkip();
				}
			}

			public void onClose() {
				if (ShowInfoDialog.this.callback != null) {
					ShowInfoDialog.this.callback.onDismiss();
				}
			}
		};
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		float density = activity.getResources().getDisplayMetrics().density;
		RelativeLayout root = new RelativeLayout(activity);
		root.setBackgroundColor(Color.argb(160, 0, 0, 0));
		root.setClickable(true);
		root.setOnTouchListener(new DialogCloseTouchListener(this));

		LinearLayout card = new LinearLayout(activity);
		card.setOrientation(LinearLayout.VERTICAL);
		card.setBackgroundColor(Color.WHITE);
		card.setClickable(true);
		int pad = (int) (12 * density);
		card.setPadding(pad, pad, pad, pad);

		LinearLayout head = new LinearLayout(activity);
		head.setGravity(Gravity.CENTER_VERTICAL);
		int iconSize = (int) (16 * (pngSize + 1) * density);
		ImageView icon = new ImageView(activity);
		icon.setId(ICON_ID);
		head.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
		TextView name = text(title, 18);
		name.setPadding(pad, 0, pad, 0);
		head.addView(name, new LinearLayout.LayoutParams(0, -2, 1));
		TextView close = button("\u00d7", Color.GRAY);
		close.setOnTouchListener(new InfoCloseTouchListener(this));
		head.addView(close);
		card.addView(head);
		card.addView(text(appDesc, 14));

		LinearLayout images = new LinearLayout(activity);
		int imageHeight = (int) ((isLandscape ? 100 : 160) * density);
		for (int i = 0; appImage != null && i < appImage.size(); i++) {
			ImageView image = new ImageView(activity);
			image.setId(IMAGE_ID + i);
			image.setPadding(0, pad, pad, pad);
			images.addView(image, new LinearLayout.LayoutParams(-2, imageHeight));
			loadDrawable(appImage.get(i), new DialogImageCallback(this, IMAGE_ID + i));
		}
		card.addView(images);

		LinearLayout actions = new LinearLayout(activity);
		TextView download = button("\u4e0b\u8f7d", Color.rgb(0, 122, 255));
		download.setOnTouchListener(new InfoTouchListener(this));
		actions.addView(download, new LinearLayout.LayoutParams(0, -2, 1));
		TextView skip = button("\u8df3\u8fc7", Color.GRAY);
		skip.setOnTouchListener(new DialogActionTouchListener(this));
		actions.addView(skip, new LinearLayout.LayoutParams(0, -2, 1));
		card.addView(actions);

		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams((int) (screenWidth * (isLandscape ? 0.6 : 0.9)), -2);
		cardParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		root.addView(card, cardParams);
		setContentView(root);
		loadDrawable(appIcon, new DialogImageCallback(this, ICON_ID));
	}

	private TextView text(String value, int size) {
		TextView view = new TextView(activity);
		view.setText(value == null ? "" : value);
		view.setTextSize(size);
		view.setTextColor(Color.BLACK);
		return view;
	}

	private TextView button(String label, int color) {
		TextView view = text(label, 18);
		view.setTextColor(color);
		view.setGravity(Gravity.CENTER);
		view.setPadding(16, 16, 16, 16);
		view.setClickable(true);
		return view;
	}

	/** Download: the card closes and the app's download starts. */
	void closeDialog() {
		dismiss();
		AdsmogoUtilTool.startDownload(promptInstall, url, title, activity, pkg, iurl, rurl, durl, urlList);
	}

	/** The close button: the card closes. */
	void hideDialog() {
		dismiss();
	}

	/** Skip: the card closes. */
	void dismissDialog() {
		dismiss();
	}

	/** A touch beside the card: the card closes. */
	void exit() {
		dismiss();
	}

	/** Loads the image at url off the UI thread and hands it to the callback on the UI thread; nothing when it can't be had. */
	public static void loadDrawable(final String url, final DrawableCallback callback) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					InputStream in = connection.getInputStream();
					final Drawable drawable = new BitmapDrawable(null, BitmapFactory.decodeStream(in));
					in.close();
					handler.post(new Runnable() {
						public void run() {
							callback.onDrawableLoaded(drawable);
						}
					});
				} catch (Exception e) {
					L.e("AdsMOGO SDK", "image " + url + " err:" + e);
				}
			}
		}.start();
	}
}
