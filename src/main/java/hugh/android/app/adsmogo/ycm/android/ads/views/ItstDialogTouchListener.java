/*
 * Delegates touches on the ItstDialog to its ad touch listener and returns that result; without a
 * listener it returns false, leaving the event unconsumed.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.view.MotionEvent;
import android.view.View;

final class ItstDialogTouchListener implements View.OnTouchListener{
	private ItstDialog dialog;
	ItstDialogTouchListener(ItstDialog dialog){
		this.dialog = dialog;
	}
	public final boolean onTouch(View v, MotionEvent event) {
		if (dialog.mAdOnTouchListener != null) {
			return dialog.mAdOnTouchListener.onTouch(v, event);
		}
		return false;
	}
}
