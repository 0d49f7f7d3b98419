/*
 * Close handler of ShowInfoDialog: on finger release it calls onDismiss first, then hideDialog.
 */
package hugh.android.app.adsmogo.display;

import android.view.MotionEvent;
import android.view.View;

final class InfoCloseTouchListener implements View.OnTouchListener {

    private ShowInfoDialog owner;

    InfoCloseTouchListener(ShowInfoDialog owner) {
        this.owner = owner;
    }
    
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (this.owner.callback != null) {
                this.owner.callback.onDismiss();
            }
            this.owner.hideDialog();
        }
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
    
}
