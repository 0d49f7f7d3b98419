/*
 * Toggles FActivity's edit button bar. A click on a visible bar hides it and reloads the items;
 * otherwise the bar is shown with an edit tip toast.
 */
package hugh.android.app.zidian;

import android.view.View;

import hugh.android.app.common.Notifier;

final class FActivityEditToggleListener implements View.OnClickListener {
    final FActivity activity;

    FActivityEditToggleListener(FActivity paramFActivity) {
        this.activity = paramFActivity;
    }

    public final void onClick(View paramView) {
        if (this.activity.btnsLayout.getVisibility() == View.VISIBLE) {
            this.activity.btnsLayout.setVisibility(View.GONE);
            // loadItems runs only on the hide path.
            this.activity.loadItems();
            return;
        }
        this.activity.btnsLayout.setVisibility(View.VISIBLE);
        Notifier.showToast(FActivity.context,
                hugh.gfddtrum.daquan.R.string.tip_edit, false);
    }
}
