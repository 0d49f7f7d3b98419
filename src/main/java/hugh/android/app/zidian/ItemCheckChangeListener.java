/*
 * Keeps ZiListAdapter's selected array in step with one row's checkbox. When a box changes while
 * FActivity's edit bar is hidden, it opens the bar with a tip toast.
 */
package hugh.android.app.zidian;

import android.view.View;
import android.widget.CompoundButton;

import hugh.android.app.common.Notifier;

final class ItemCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ZiListAdapter adapter;
    int position;

    ItemCheckChangeListener(ZiListAdapter paramZiListAdapter, int paramInt) {
        this.adapter = paramZiListAdapter;
        this.position = paramInt;
    }

    public final void onCheckedChanged(CompoundButton paramCompoundButton,
            boolean paramBoolean) {
        // The position was fixed when getView attached this listener. Unchecking also reaches the
        // visibility check below, so it too can open the bar.
        if (paramBoolean)
            adapter.selected[position] = true;
        else {
            adapter.selected[position] = false;
        }
        // Checking any box opens the edit bar if it is hidden.
        if (adapter.activity.btnsLayout.getVisibility() == View.GONE) {
            adapter.activity.btnsLayout.setVisibility(View.VISIBLE);
            Notifier.showToast(FActivity.context,
                    hugh.gfddtrum.daquan.R.string.tip_edit, false);
        }
    }
}
