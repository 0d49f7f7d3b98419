package hugh.android.app.zidian;

import android.database.Cursor;
import android.os.AsyncTask;

import hugh.android.app.common.Notifier;
import hugh.android.app.common.SearchUtil;
import hugh.gfddtrum.daquan.R;

/**
 * Loads one character by id off the UI thread, then fills the page and saves the visit to the
 * favourites.
 */
final class LoadCharTask extends AsyncTask<String, Void, Boolean> {
    final Basic activity;

    LoadCharTask(Basic paramBasic) {
        this.activity = paramBasic;
    }

    protected final Boolean doInBackground(String... paramArrayOfString) {
        Cursor c = ZiDianDatabase.database.query("zi", null, "id = ?", new String[] { paramArrayOfString[0] },
                null, null, null);
        try {
            if (!c.moveToFirst()) {
                return Boolean.FALSE;
            }
            Basic b = this.activity;
            b.idText = c.getString(c.getColumnIndex("id"));
            b.characterText = c.getString(c.getColumnIndex("zi"));
            b.searchText = b.characterText;
            b.radicalText = c.getString(c.getColumnIndex("bushou"));
            b.strokeText = c.getString(c.getColumnIndex("bihua"));
            b.wubiText = c.getString(c.getColumnIndex("wubi")).toUpperCase();
            b.pinyinText = c.getString(c.getColumnIndex("pinyin"));
            b.meaningText = c.getString(c.getColumnIndex("jijie"));
            b.detailText = c.getString(c.getColumnIndex("xiangjie"));
            b.outText = b.meaningText;
            b.pinyinData = SearchUtil.splitToneMarks(b.pinyinText);
            return Boolean.TRUE;
        } finally {
            c.close();
        }
    }

    protected final void onPostExecute(Boolean paramBoolean) {
        Basic b = this.activity;
        if (!paramBoolean.booleanValue()) {
            Notifier.showToast(b, R.string.no_ziresult, false);
            return;
        }
        b.hidePinyinViews();
        b.showCharInfo();
        b.titleView.setText(b.characterText);
        b.outputView.setText(b.outText);
        b.saveHistory(new String[] { b.idText, b.characterText, b.pinyinText });
    }
}
