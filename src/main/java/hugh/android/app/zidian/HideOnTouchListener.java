package hugh.android.app.zidian;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch outside the menu list hides the menu.
 */
final class HideOnTouchListener implements View.OnTouchListener {
    final ZiDian activity;

    HideOnTouchListener(ZiDian paramZiDian) {
        this.activity = paramZiDian;
    }

    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        this.activity.menuLayout.setVisibility(View.GONE);
        return false;
    }
}
