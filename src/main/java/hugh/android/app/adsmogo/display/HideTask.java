/*
 * Timer task that cancels the layout's timer, then posts a ViewHider so the group is hidden and
 * removed on the handler's thread.
 */
package hugh.android.app.adsmogo.display;

import android.view.ViewGroup;

import java.util.TimerTask;

final class HideTask extends TimerTask {

	private AdsmogoLayout layout;
	private ViewGroup group;

	HideTask(AdsmogoLayout obj, ViewGroup viewgroup) {
		super();
		layout = obj;
		group = viewgroup;
	}

	@Override
	public final void run() {
		layout.cancelTimer();
		layout.handler.post(new ViewHider(layout, group));
	}
}
