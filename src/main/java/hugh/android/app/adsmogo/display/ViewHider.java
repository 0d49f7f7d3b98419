/*
 * Runnable that sets a non-null view GONE and removes it from the layout; HideTask and
 * DelayedHideTask post it to the handler.
 */
package hugh.android.app.adsmogo.display;

import android.view.View;

final class ViewHider implements Runnable {

	private AdsmogoLayout layout;
	private View view;

	public ViewHider(AdsmogoLayout obj, View view1) {
		layout = obj;
		view = view1;
	}

	@Override
	public final void run() {
		if (view != null) {
			view.setVisibility(View.GONE);
			layout.removeView(view);
		}
	}

}
