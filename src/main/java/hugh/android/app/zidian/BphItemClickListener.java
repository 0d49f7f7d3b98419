/*
 * Opens the ZiList screen for a tapped row. It reads the row's ItemBiHua value and puts 3 under
 * BPH, the value under key H and a built title into a Bundle. BPHActivity then starts ZiList with
 * that Bundle.
 */
package hugh.android.app.zidian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class BphItemClickListener implements AdapterView.OnItemClickListener {
    final BPHActivity activity;

    BphItemClickListener(BPHActivity paramBPHActivity) {
        this.activity = paramBPHActivity;
    }

    public final void onItemClick(AdapterView<?> paramAdapterView,
            View paramView, int paramInt, long paramLong) {
        // The adapter's items must be HashMaps with an ItemBiHua entry holding a String, or the
        // casts throw ClassCastException.
        String str1 = (String) ((HashMap) paramAdapterView
                .getItemAtPosition(paramInt)).get("ItemBiHua");
        Intent localIntent = new Intent(this.activity, ZiList.class);
        Bundle localBundle = new Bundle();
        localBundle.putInt("BPH", 3);
        localBundle.putString("H", str1);
        // The title is the bihua label, a full-width colon, the value, four spaces and the
        // paixu_bs label; for value 5 that gives label：5    label.
        String str2 = this.activity.getString(hugh.gfddtrum.daquan.R.string.bihua)
                + "："
                + str1
                + "    "
                + this.activity
                .getString(hugh.gfddtrum.daquan.R.string.paixu_bs);
        localBundle.putString("title", str2);
        localIntent.putExtras(localBundle);
        this.activity.startActivity(localIntent);
    }
}
