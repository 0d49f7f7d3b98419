/*
 * On cancel, calls setHandled with false if the dialog is showing, reports the interstitial closed
 * with false and resets the back-key count to 0.
 */
package hugh.android.app.adsmogo.display;

import android.content.DialogInterface;

final class RichMediaCancelListener implements DialogInterface.OnCancelListener {

	private RichMediaDialog dialog;

	RichMediaCancelListener(RichMediaDialog owner) {
		dialog = owner;
	}

	@Override
	public final void onCancel(DialogInterface dialoginterface) {
		if (dialog.showing) {
			RichMediaDialog.setHandled(dialog, false);
		}
		if (dialog.interstitialCore != null) {
			dialog.interstitialCore.sendInterstitialCloseed(false);
		}
		RichMediaDialog.resetKeyCount(dialog, 0);
	}
}
