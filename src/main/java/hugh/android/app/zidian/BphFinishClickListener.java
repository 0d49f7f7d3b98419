/*
 * Closes the BPHActivity passed to the constructor whenever the view this listener is attached to
 * is clicked.
 */
package hugh.android.app.zidian;

import android.view.View;

final class BphFinishClickListener implements View.OnClickListener {
    final BPHActivity activity;

    BphFinishClickListener(BPHActivity paramBPHActivity) {
        this.activity = paramBPHActivity;
    }

    public final void onClick(View paramView) {
        this.activity.finish();
    }
}
