/*
 * Handles a tap in FActivity's menu list. Position 0 runs the static backup and position 1 the
 * restore; any other position does nothing. In every case the menu layout is hidden afterwards.
 */
package hugh.android.app.zidian;

import android.view.View;
import android.widget.AdapterView;

final class FActivityItemClickListener implements AdapterView.OnItemClickListener {
    final FActivity activity;

    FActivityItemClickListener(FActivity paramFActivity) {
        this.activity = paramFActivity;
    }

    public final void onItemClick(AdapterView<?> paramAdapterView,
            View paramView, int paramInt, long paramLong) {
        switch (paramInt) {
        default:
            break;
        case 0:
            FActivity.backup(this.activity);
            break;
        case 1:
            FActivity.restore(this.activity);
        }
        this.activity.menuLayout.setVisibility(View.GONE);
    }
}
