package hugh.android.app.zidian;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A row of the character list opens that character's page.
 */
final class ZiListItemClickListener implements AdapterView.OnItemClickListener {
    final ZiList activity;

    ZiListItemClickListener(ZiList paramZiList) {
        this.activity = paramZiList;
    }

    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt,
            long paramLong) {
        String id = (String) this.activity.resultItems.get(paramInt).get("id");
        Intent intent = new Intent(this.activity, Basic.class);
        intent.putExtra("id", Integer.parseInt(id));
        this.activity.startActivity(intent);
    }
}
