/*
 * Uses the same lift handling as the close control: exit the dialog, then report onClose to its
 * listener, if one is set.
 */
package hugh.android.app.adsmogo.display;

import android.view.MotionEvent;
import android.view.View;

final class DialogDismissTouchListener implements View.OnTouchListener {

	private ShowInfoDialog dialog;
	
	DialogDismissTouchListener(ShowInfoDialog dialog) {
		
		this.dialog = dialog;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_UP) {
			dialog.exit();
			if (dialog.listener != null) {
				dialog.listener.onClose();
			}			
		}

		// Leaves the touch unconsumed.
		return false;
	}

}
