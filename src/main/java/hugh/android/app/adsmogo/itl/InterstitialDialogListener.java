package hugh.android.app.adsmogo.itl;

import android.content.DialogInterface;

/**
 * What an InterstitialDialog tells its adapter: its confirm button (the ad's click), its cancel
 * button or back key, and that it is shown.
 */
public interface InterstitialDialogListener {
	void onAdClicked();
	void onDismissed();
	void onShow(DialogInterface dialog);
}
