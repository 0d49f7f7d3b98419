/*
 * Handles clicks on the expanded dialog by running the dismiss runnable from its options; the
 * click does nothing while the options or that runnable are null.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.view.View;

final class ExpandDialogClickListener implements View.OnClickListener {
	private ExpandWebDialog dialog;
	ExpandDialogClickListener(ExpandWebDialog dialog){
		this.dialog = dialog;
	}
	public final void onClick(View v) {
		if (dialog.mOptions != null && dialog.mOptions.dismissRunnable != null) {
			dialog.mOptions.dismissRunnable.run();
		}
	}
}
