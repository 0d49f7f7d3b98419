package hugh.android.app.adsmogo.display;

import android.view.View;

/**
 * Closes the dialog only when a core exists and does not handle the click itself; without a core
 * nothing closes.
 */
final class CloseClickListener2 implements View.OnClickListener {

	private LocalConfigReader dialog;

	CloseClickListener2(LocalConfigReader inmobiwebdialog) {
		dialog = inmobiwebdialog;
	}

	@Override
	public final void onClick(View view) {
		if (dialog.interstitialCore != null && !dialog.interstitialCore.onClickCloseButton()) {
			dialog.closeDialog();
		}
	}
}
