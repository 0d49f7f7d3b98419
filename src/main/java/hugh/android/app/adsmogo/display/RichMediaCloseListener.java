/*
 * Click listener that closes the dialog only when interstitialCore exists and onClickCloseButton
 * returns false; with no core the click does nothing.
 */
package hugh.android.app.adsmogo.display;

import android.view.View;

final class RichMediaCloseListener implements View.OnClickListener {

	private RichMediaDialog dialog;

	RichMediaCloseListener(RichMediaDialog owner) {
		dialog = owner;
	}

	@Override
	public final void onClick(View view) {
		if (dialog.interstitialCore != null && !dialog.interstitialCore.onClickCloseButton()) {
			dialog.closeDialog();
		}
	}
}
