/*
 * Ends the share popup's exit animation by dismissing the popup window once the panel's slide-down
 * finishes.
 */
package hugh.android.app.adsmogo.display;

import android.view.animation.Animation;

final class DismissAnimationListener implements Animation.AnimationListener {

    private SharePopup popup;

    DismissAnimationListener(SharePopup popup) {
        
        this.popup = popup;
    }

    /**
     * Dismissing only here keeps the window on screen while the 200 ms exit animation plays.
     */
    public final void onAnimationEnd(Animation animation) {
        this.popup.dismiss();
    }

    public final void onAnimationRepeat(Animation animation) {
        
    }

    public final void onAnimationStart(Animation animation) {
       
    }
    
}
