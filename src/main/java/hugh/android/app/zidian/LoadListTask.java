package hugh.android.app.zidian;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.SimpleAdapter;

import hugh.gfddtrum.daquan.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the characters that the extras ask for: "BPH" 1 by the radical in "B", 2 by the syllable
 * in "P", 3 by the stroke count in "H".
 */
final class LoadListTask extends AsyncTask<Bundle, Void, ArrayList<HashMap<String, Object>>> {
    final ZiList activity;

    private LoadListTask(ZiList paramZiList) {
        this.activity = paramZiList;
    }

    LoadListTask(ZiList paramZiList, byte paramByte) {
        this(paramZiList);
    }

    protected final ArrayList<HashMap<String, Object>> doInBackground(Bundle... paramArrayOfBundle) {
        Bundle bundle = paramArrayOfBundle[0];
        Cursor c;
        switch (bundle.getInt("BPH", 1)) {
        case 2:
            c = ZiDianDatabase.queryByPinyin(bundle.getString("P"));
            break;
        case 3:
            c = ZiDianDatabase.queryByBihua(bundle.getString("H"));
            break;
        default:
            c = ZiDianDatabase.queryByRadical(bundle.getString("B"));
            break;
        }
        ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
        while (c.moveToNext()) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("id", c.getString(c.getColumnIndex("id")));
            map.put("zi", c.getString(c.getColumnIndex("zi")) + "  [" + c.getString(c.getColumnIndex("pinyin"))
                    + "]  " + c.getString(c.getColumnIndex("bihua")) + "画");
            items.add(map);
        }
        c.close();
        return items;
    }

    protected final void onPostExecute(ArrayList<HashMap<String, Object>> paramArrayList) {
        this.activity.resultItems = paramArrayList;
        this.activity.list.setAdapter(new SimpleAdapter(this.activity, paramArrayList, R.layout.zilistitem,
                new String[] { "zi" }, new int[] { R.id.ziitem1 }));
    }
}
