/*
 * Runnable posted by CloseButtonLayout that applies the computed params to the close container
 * inside the owner's relativeLayout, after onSizeChanged has returned.
 */
package hugh.android.app.adsmogo.display;

import android.widget.RelativeLayout;

final class LayoutUpdater implements Runnable {

	private CloseButtonLayout owner;
	private RelativeLayout.LayoutParams params;

	LayoutUpdater(CloseButtonLayout obj,
			RelativeLayout.LayoutParams layoutparams) {
		super();
		owner = obj;
		params = layoutparams;
	}

	@Override
	public final void run() {
		owner.relativeLayout.updateViewLayout(owner.layout.closeContainer, params);
	}

}
