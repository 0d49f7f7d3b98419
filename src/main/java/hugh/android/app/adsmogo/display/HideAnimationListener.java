package hugh.android.app.adsmogo.display;

import android.view.View;
import android.view.animation.Animation;

/**
 * Sets the view to GONE when the animation ends; start and repeat do nothing.
 */
final class HideAnimationListener implements Animation.AnimationListener {

	private View view;

	HideAnimationListener(View view) {
		this.view = view;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
