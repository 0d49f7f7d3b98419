/*
 * Hides FActivity's edit button bar and then reloads its items, the same steps the edit toggle
 * takes when the bar is visible.
 */
package hugh.android.app.zidian;

import android.view.View;

final class FActivityHidePanelListener implements View.OnClickListener {
    final FActivity activity;

    FActivityHidePanelListener(FActivity paramFActivity) {
        this.activity = paramFActivity;
    }

    public final void onClick(View paramView) {
        this.activity.btnsLayout.setVisibility(View.GONE);
        this.activity.loadItems();
    }
}
