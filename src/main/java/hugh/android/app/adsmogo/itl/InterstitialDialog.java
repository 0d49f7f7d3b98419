package hugh.android.app.adsmogo.itl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hugh.android.app.adsmogo.display.ShowInfoDialog;
import hugh.android.app.adsmogo.util.DrawableCallback;

/**
 * The dialog of a pop ad: its logo (the large one on a dense screen), title and description, and
 * two buttons. The confirm button is the ad's click; the cancel button and the back key close it.
 * The listener hears either, and when the dialog is shown.
 */
public final class InterstitialDialog {

	private InterstitialDialogListener listener;

	private InterstitialDialog() {
	}

	/** A new dialog, not shown yet. */
	public static InterstitialDialog getInstance() {
		return new InterstitialDialog();
	}

	public void setListener(InterstitialDialogListener listener) {
		this.listener = listener;
	}

	public void show(Activity activity, String title, String logoH, String logoL, String desc, String confirm,
			String cancel) {
		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
		content.setPadding(pad, pad, pad, pad);
		final ImageView logo = new ImageView(activity);
		content.addView(logo, new LinearLayout.LayoutParams(-1, -2));
		TextView text = new TextView(activity);
		text.setText(desc == null ? "" : desc);
		content.addView(text);
		ShowInfoDialog.loadDrawable(activity.getResources().getDisplayMetrics().density >= 2 ? logoH : logoL,
				new DrawableCallback() {
					public void onDrawableLoaded(Drawable drawable) {
						logo.setImageDrawable(drawable);
					}
				});
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(content)
				.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						d.dismiss();
						if (listener != null) {
							listener.onAdClicked();
						}
					}
				}).setNegativeButton(cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						d.cancel();
					}
				}).create();
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				if (listener != null) {
					listener.onDismissed();
				}
			}
		});
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			public void onShow(DialogInterface d) {
				if (listener != null) {
					listener.onShow(d);
				}
			}
		});
		dialog.show();
	}
}
