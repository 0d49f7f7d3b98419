/*
 * Dialog key listener that acts only on a back event while backKeyCount is 0: it counts it and
 * consumes it when onClickCloseButton returns true.
 */
package hugh.android.app.adsmogo.display;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class RichMediaBackKeyListener implements DialogInterface.OnKeyListener {

	private RichMediaDialog dialog;

	RichMediaBackKeyListener(RichMediaDialog owner) {
		dialog = owner;
	}

	@Override
	public final boolean onKey(DialogInterface dialoginterface, int i,
			KeyEvent keyevent) {
		boolean flag = false;
		// Any other key, or a back event with count 1, resets the count; e.g. back down is
		// handled, back up resets to 0 and returns false.
		if (i == KeyEvent.KEYCODE_BACK && dialog.backKeyCount == 0) {
			dialog.backKeyCount++;
			if (dialog.interstitialCore != null
					&& dialog.interstitialCore.onClickCloseButton()) {
				flag = true;
			}
		} else {
			RichMediaDialog.resetKeyCount(dialog, 0);
		}
		return flag;
	}
}
