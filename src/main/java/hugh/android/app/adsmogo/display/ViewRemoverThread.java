/*
 * Thread that passes the group to adsMogoCore.removeAdView, off the starting thread.
 */
package hugh.android.app.adsmogo.display;

import android.view.ViewGroup;

final class ViewRemoverThread extends Thread {

	private AdsmogoLayout layout;
	private ViewGroup group;

	ViewRemoverThread(AdsmogoLayout obj, ViewGroup viewgroup) {
		super();
		layout = obj;
		group = viewgroup;
	}

	@Override
	public final void run() {
		layout.adsMogoCore.removeAdView(group);
	}
}
