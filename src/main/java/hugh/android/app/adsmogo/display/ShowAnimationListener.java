/*
 * Start hook of the share popup's entry animation: the mask that showWithAnimation hid is made
 * visible as the panel begins to slide, and it fades in alongside it.
 */
package hugh.android.app.adsmogo.display;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

final class ShowAnimationListener implements Animation.AnimationListener {

    private SharePopup popup;

    ShowAnimationListener(SharePopup popup) {
        
        this.popup = popup;
    }

    public final void onAnimationEnd(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
        
    }

    public final void onAnimationStart(Animation animation) {
        if (this.popup.maskLayout != null) {
        	this.popup.maskLayout.setVisibility(View.VISIBLE);
	        View localView = this.popup.maskLayout;
	        // The fade starts at 0.3 rather than 0 and runs 180 ms, the same length as the panel's
	        // animation set, so the mask and panel settle together.
	        AlphaAnimation localAlphaAnimation = new AlphaAnimation(0.3F, 1.0F);
	        localAlphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
	        AnimationSet localAnimationSet = new AnimationSet(true);
	        localAnimationSet.addAnimation(localAlphaAnimation);
	        localAnimationSet.setDuration(180);
	        localView.startAnimation(localAnimationSet);
	    }
    }
    
}
