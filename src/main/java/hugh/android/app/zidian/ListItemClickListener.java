package hugh.android.app.zidian;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A new word is looked up on the search screen; the list comes back at the same place.
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final SCJListActivity activity;

    ListItemClickListener(SCJListActivity paramSCJListActivity) {
        this.activity = paramSCJListActivity;
    }

    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt,
            long paramLong) {
        SCJListActivity.savedPosition = paramInt;
        SCJListActivity.restorePosition = true;
        Intent intent = new Intent(this.activity, ZiDian.class);
        intent.putExtra("zi", this.activity.ziList.get(paramInt));
        this.activity.startActivity(intent);
    }
}
