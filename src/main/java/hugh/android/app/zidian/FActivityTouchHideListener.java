/*
 * Hides FActivity's menu layout on any touch and returns false, so the event is not consumed and
 * the view still handles it.
 */
package hugh.android.app.zidian;

import android.view.MotionEvent;
import android.view.View;

final class FActivityTouchHideListener implements View.OnTouchListener {
    final FActivity activity;

    FActivityTouchHideListener(FActivity paramFActivity) {
        this.activity = paramFActivity;
    }

    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        this.activity.menuLayout.setVisibility(View.GONE);
        return false;
    }
}
