package hugh.android.app.adsmogo.display;

import android.content.DialogInterface;

/**
 * On cancel: a showing dialog is marked not handled, the close is reported with false, and the
 * count is reset to 0.
 */
final class CancelListener2 implements DialogInterface.OnCancelListener {

	private LocalConfigReader dialog;

	CancelListener2(LocalConfigReader inmobiwebdialog) {
		dialog = inmobiwebdialog;
	}

	@Override
	public final void onCancel(DialogInterface dialoginterface) {
		if (dialog.showing) {
			LocalConfigReader.setHandled(dialog, false);
		}
		if (dialog.interstitialCore != null) {
			LocalConfigReader obj = dialog;
			dialog.interstitialCore.sendInterstitialCloseed(false);
		}
		LocalConfigReader.resetKeyCount(dialog, 0);
	}
}
