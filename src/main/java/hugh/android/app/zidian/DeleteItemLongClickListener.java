package hugh.android.app.zidian;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press takes the word out of the new-word list.
 */
final class DeleteItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SCJListActivity activity;

    DeleteItemLongClickListener(SCJListActivity paramSCJListActivity) {
        this.activity = paramSCJListActivity;
    }

    public final boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt,
            long paramLong) {
        this.activity.ziList.remove(paramInt);
        this.activity.setupList();
        return true;
    }
}
