/*
 * Handles clicks on the ItstDialog by running the dismiss runnable from its options; nothing
 * happens while the options or that runnable are null.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.view.View;

final class ItstDialogClickListener implements View.OnClickListener {
	private ItstDialog dialog;
	ItstDialogClickListener(ItstDialog dialog){
		this.dialog = dialog;
	}
	public final void onClick(View v) {
		if (dialog.mOptions != null && dialog.mOptions.dismissRunnable != null) {
			dialog.mOptions.dismissRunnable.run();
		}
	}
}
