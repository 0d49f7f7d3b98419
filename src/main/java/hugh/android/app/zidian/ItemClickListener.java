/*
 * Handles a tap on one favorites row. Outside edit mode, meaning the edit bar is GONE, it opens
 * Basic with the row's id in the Bundle and a slide-in animation. In edit mode it toggles the
 * row's selection instead.
 */
package hugh.android.app.zidian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final ZiListAdapter adapter;
    int position;

    ItemClickListener(ZiListAdapter paramZiListAdapter, int paramInt) {
        this.adapter = paramZiListAdapter;
        this.position = paramInt;
    }

    public final void onClick(View paramView) {
        // The id is read from FActivity.items at click time, so the stored position must still be
        // in range of the current items.
        int id = adapter.activity.items[position].id;
        if (adapter.activity.btnsLayout.getVisibility() == View.GONE) {
            Bundle localBundle = new Bundle();
            localBundle.putInt("id", id);
            Intent localIntent = new Intent(FActivity.context, Basic.class);
            localIntent.putExtras(localBundle);
            adapter.activity.startActivity(localIntent);
            adapter.activity.overridePendingTransition(
                    hugh.gfddtrum.daquan.R.anim.slide_in_bottom,
                    hugh.gfddtrum.daquan.R.anim.hold);
        } else {
            adapter.activity.adapter.toggleSelection(position);
        }
    }
}
