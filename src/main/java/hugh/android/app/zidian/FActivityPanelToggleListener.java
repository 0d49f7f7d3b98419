/*
 * Flips FActivity's menu layout: VISIBLE becomes GONE, and any other state, GONE or INVISIBLE,
 * becomes VISIBLE.
 */
package hugh.android.app.zidian;

import android.view.View;

final class FActivityPanelToggleListener implements View.OnClickListener {
    final FActivity activity;

    FActivityPanelToggleListener(FActivity paramFActivity) {
        this.activity = paramFActivity;
    }

    public final void onClick(View paramView) {
        if (this.activity.menuLayout.getVisibility() == View.VISIBLE) {
            this.activity.menuLayout.setVisibility(View.GONE);
            return;
        }
        this.activity.menuLayout.setVisibility(View.VISIBLE);
    }
}
