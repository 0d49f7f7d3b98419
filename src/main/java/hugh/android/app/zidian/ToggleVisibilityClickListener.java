package hugh.android.app.zidian;

import android.view.View;

/**
 * The menu icon shows or hides the menu.
 */
final class ToggleVisibilityClickListener implements View.OnClickListener {
    final ZiDian activity;

    ToggleVisibilityClickListener(ZiDian paramZiDian) {
        this.activity = paramZiDian;
    }

    public final void onClick(View paramView) {
        this.activity.menuLayout.setVisibility(
                this.activity.menuLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }
}
