package hugh.android.app.zidian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * Opens the character list for the tapped radical of the radical grid.
 */
final class BushouItemClickListener implements AdapterView.OnItemClickListener {
    final BPHActivity activity;

    BushouItemClickListener(BPHActivity paramBPHActivity) {
        this.activity = paramBPHActivity;
    }

    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt,
            long paramLong) {
        String str = (String) ((HashMap<?, ?>) paramAdapterView.getItemAtPosition(paramInt)).get("ItemBushou");
        Bundle localBundle = new Bundle();
        // "BPH" 1 selects the radical listing. "B" carries the radical.
        localBundle.putInt("BPH", 1);
        localBundle.putString("B", str);
        localBundle.putString("title", this.activity.getString(hugh.gfddtrum.daquan.R.string.bushou) + "："
                + str + "    " + this.activity.getString(hugh.gfddtrum.daquan.R.string.paixu_bh));
        this.activity.startActivity(new Intent(this.activity, ZiList.class).putExtras(localBundle));
    }
}
