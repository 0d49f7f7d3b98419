package hugh.android.app.zidian;

import android.view.View;

/**
 * The title bar of the new-word list closes it; the next visit starts at the top.
 */
final class FinishClickListener implements View.OnClickListener {
    final SCJListActivity activity;

    FinishClickListener(SCJListActivity paramSCJListActivity) {
        this.activity = paramSCJListActivity;
    }

    public final void onClick(View paramView) {
        SCJListActivity.restorePosition = false;
        this.activity.finish();
    }
}
