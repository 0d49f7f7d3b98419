/*
 * On finger lift, reports an action to the dialog's listener, if one is set, then dismisses the
 * dialog.
 */
package hugh.android.app.adsmogo.display;

import android.view.MotionEvent;
import android.view.View;

final class DialogActionTouchListener implements View.OnTouchListener {

	private ShowInfoDialog dialog;
	
	DialogActionTouchListener(ShowInfoDialog dialog) {
		
		this.dialog = dialog;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (dialog.listener != null) {
				dialog.listener.onAction();
			}
			dialog.dismissDialog();
		
		}
		
		// False leaves the event unconsumed, so the view's own touch handling still runs.
		return false;
	}

}
