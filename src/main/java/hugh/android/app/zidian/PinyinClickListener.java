package hugh.android.app.zidian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * Opens the character list for the tapped syllable of the pinyin grid.
 */
final class PinyinClickListener implements AdapterView.OnItemClickListener {
    final BPHActivity activity;

    PinyinClickListener(BPHActivity paramBPHActivity) {
        this.activity = paramBPHActivity;
    }

    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt,
            long paramLong) {
        String str = (String) ((HashMap<?, ?>) paramAdapterView.getItemAtPosition(paramInt)).get("ItemPY");
        Bundle localBundle = new Bundle();
        // "BPH" 2 selects the pinyin listing. "P" carries the syllable.
        localBundle.putInt("BPH", 2);
        localBundle.putString("P", str);
        localBundle.putString("title", this.activity.getString(hugh.gfddtrum.daquan.R.string.rb_py) + "："
                + str + "    " + this.activity.getString(hugh.gfddtrum.daquan.R.string.paixu_bh));
        this.activity.startActivity(new Intent(this.activity, ZiList.class).putExtras(localBundle));
    }
}
