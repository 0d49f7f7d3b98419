/*
 * Confirm handler of ShowInfoDialog: on finger release it closes the dialog before calling
 * onConfirm, the reverse of the close handler's order, and it never consumes the touch.
 */
package hugh.android.app.adsmogo.display;

import android.view.MotionEvent;
import android.view.View;

final class InfoTouchListener implements View.OnTouchListener {

    private ShowInfoDialog owner;

    InfoTouchListener(ShowInfoDialog owner) {
        this.owner = owner;
    }
    
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.owner.closeDialog();
            if (this.owner.callback != null) {
                this.owner.callback.onConfirm();
            }
        }
        return false;
    }
    
}
