/*
 * Animation listener for an ad transition on an AdsmogoLayout: it disables the layout while the
 * animation runs and re-enables it at the end. Given an outgoing group, it starts the layout's
 * remove timer for it; at the end, if that timer is still set, it cancels it and hides the group,
 * with removal done 50 ms later. A nonzero transition type then adds a short wobble.
 */
package hugh.android.app.adsmogo.display;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;

import java.util.Timer;

final class AnimationCallback implements Animation.AnimationListener {

	final AdsmogoLayout layout;

	public AnimationCallback(AdsmogoLayout obj, ViewGroup viewgroup) {
		layout = obj;
		if (viewgroup != null) {
			group = viewgroup;
			AdsmogoLayout.startRemoveTimer(layout, viewgroup);
		}
	}

	ViewGroup group;

	@Override
	public final void onAnimationEnd(Animation animation) {
		layout.setEnabled(true);
		if (layout.timer != null) {
			layout.cancelTimer();
			if (group != null) {
				// Hidden at once, then removed 50 ms later through DelayedHideTask.
				group.setVisibility(View.GONE);
				(new Timer()).schedule(new DelayedHideTask(this), 50L);
			}
		}
		int i = layout.getTransitionType();
		if (i != 0) {
			AdsmogoLayout obj = layout;
			Activity activity = layout.activityReference.get();
			ViewGroup viewgroup = layout;
			int j = viewgroup.getWidth();
			int k = viewgroup.getHeight();
			double d = AdsmogoScreenCalc.getDensity(activity);

			// Before layout the size can be near zero, so a 320 by 50 size, converted with the
			// screen density, is used to place the pivot.
			if (j < 10)
				j = AdsmogoScreenCalc.convertToScreenPixels(320, d);
			if (k < 10)
				k = AdsmogoScreenCalc.convertToScreenPixels(50, d);
			Animation obj1;
			switch (i) {
			case 1:
				// Every nonzero type gets the same wobble: -5 to 5 degrees about the centre, 50 ms
				// per pass, reversing (repeat mode 2) for 6 repeats, so 7 passes or about 350 ms.
				obj1 = new RotateAnimation(-5F, 5F, j / 2, k / 2);
				obj1.setRepeatCount(6);
				obj1.setRepeatMode(2);
				obj1.setDuration(50L);
				break;
			default:
				obj1 = new RotateAnimation(-5F, 5F, j / 2, k / 2);
				obj1.setRepeatCount(6);
				obj1.setRepeatMode(2);
				obj1.setDuration(50L);
				break;
			}
			obj.startAnimation(obj1);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		layout.setEnabled(false);
	}
}
