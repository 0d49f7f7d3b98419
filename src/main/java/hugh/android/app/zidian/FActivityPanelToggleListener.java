package hugh.android.app.zidian;

import android.view.View;

/**
 * Toggles the menu panel's visibility.
 */
final class FActivityPanelToggleListener implements View.OnClickListener {
    final FActivity activity;

    FActivityPanelToggleListener(FActivity paramFActivity) {
        this.activity = paramFActivity;
    }

    public final void onClick(View paramView) {
        // 0 is VISIBLE and 8 is GONE.
        if (this.activity.menuLayout.getVisibility() == 0) {
            this.activity.menuLayout.setVisibility(8);
            return;
        }
        this.activity.menuLayout.setVisibility(0);
    }
}
