package hugh.android.app.zidian;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * A row of the result list opens that character's page at the row's place in the results.
 */
final class HashMapItemClickListener implements AdapterView.OnItemClickListener {
    final ZiDian activity;

    HashMapItemClickListener(ZiDian paramZiDian) {
        this.activity = paramZiDian;
    }

    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt,
            long paramLong) {
        HashMap<?, ?> row = (HashMap<?, ?>) paramAdapterView.getItemAtPosition(paramInt);
        this.activity.openDetail(Integer.parseInt((String) row.get("id")), paramInt);
    }
}
