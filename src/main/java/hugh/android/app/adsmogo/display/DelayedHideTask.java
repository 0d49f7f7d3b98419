/*
 * Timer task that posts a ViewHider for the owner's group to the layout's handler, moving removal
 * from the timer thread to the handler's thread.
 */
package hugh.android.app.adsmogo.display;

import java.util.TimerTask;

final class DelayedHideTask extends TimerTask {

	private AnimationCallback owner;

	DelayedHideTask(AnimationCallback animationCallback) {
		super();
		owner = animationCallback;
	}

	@Override
	public final void run() {
		owner.layout.handler.post(new ViewHider(owner.layout, owner.group));
	}

}
