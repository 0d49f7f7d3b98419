package hugh.android.app.zidian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * Opens the character list for the tapped radical of the radical table.
 */
final class GridItemClickListener implements AdapterView.OnItemClickListener {
    final BuShouActivity activity;

    GridItemClickListener(BuShouActivity paramBuShouActivity) {
        this.activity = paramBuShouActivity;
    }

    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt,
            long paramLong) {
        String str = (String) ((Map<?, ?>) paramAdapterView.getItemAtPosition(paramInt)).get("ItemBushou");
        Bundle localBundle = new Bundle();
        localBundle.putInt("BPH", 1);
        localBundle.putString("B", str);
        localBundle.putString("title", this.activity.getString(hugh.gfddtrum.daquan.R.string.bushou) + "："
                + str + "    " + this.activity.getString(hugh.gfddtrum.daquan.R.string.paixu_bh));
        this.activity.startActivity(new Intent(this.activity, ZiList.class).putExtras(localBundle));
    }
}
