/*
 * Looks up one character for CustomDialogActivity in the background. doInBackground reads the
 * character's id and jijie text from the zi table, trims that text and records the character in
 * AppConfig.selectedZi. onPostExecute then shows the character as the dialog title and the text as
 * its content. When the traditional flag is set, the key goes through PinyinConverter.toZhuyin
 * before the query, and the text goes through toPinyin afterwards. When no row is found, two
 * string resources are shown instead.
 */
package hugh.android.app.common;

import android.database.Cursor;
import android.os.AsyncTask;

import hugh.android.app.zidian.ZiDianDatabase;
import hugh.gfddtrum.daquan.R;

final class ZiLookupTask
        extends AsyncTask<String, Void, String[]> {
    final CustomDialogActivity activity;

    private ZiLookupTask(CustomDialogActivity activity) {
        this.activity = activity;
    }

    ZiLookupTask(CustomDialogActivity activity, byte b) {
        this(activity);
    }

    @Override
    protected final String[] doInBackground(String... params) {


        String key = params[0];
        if (AppConfig.traditionalChinese) {
            key = PinyinConverter.toZhuyin(key);
        }
        String[] str = {"", ""};
        ZiDianDatabase dictHelper = CustomDialogActivity.dictHelper;
        String[] columns = new String[]{"id", "jijie"};

        // Single quotes are doubled so the key stays one SQL string literal.
        Cursor rs = ZiDianDatabase.queryTable("zi", columns, "zi = '" + key.replace("'", "''") + "'", null);

        rs.moveToFirst();
        if (rs.getCount() == 0) {
            str[0] = this.activity.getString(R.string.no_ziresult);
            str[1] = this.activity.getString(R.string.no_seledzi);
        } else {
            int ks = rs.getInt(0);
            String jijie = rs.getString(1);
            // Only for ids divisible by 42 whose text starts with "[yung" are the first 10
            // characters removed.
            if ((ks % 42 == 0) && (jijie.startsWith("[yung"))) {
                jijie = jijie.substring(10);
            }
            int wi = jijie.indexOf("笔画数");
            // Cuts the text before the first "笔画数"; a marker at index 0 is left in place.
            if ((jijie.length() > 0) && (wi > 0)) {
                jijie = jijie.substring(0, jijie.indexOf("笔画数"));
            }
            if (rs != null) {
                rs.close();
                rs = null;
            }
            str[0] = key;
            str[1] = jijie;
            // A character looked up from selected text goes into the new-word list.
            if (!AppConfig.selectedZi.contains(key)) {
                AppConfig.selectedZi.add(key);
            }
            if (AppConfig.traditionalChinese) {
                str[1] = PinyinConverter.toPinyin(jijie);
            }
        }
        return str;
    }

    @Override
    protected final void onPostExecute(String[] result) {
        String[] ss = result;
        // Runs on the UI thread, so the dialog views can be set here.
        this.activity.contentView.setText(ss[1]);
        this.activity.titleView.setText(ss[0]);
    }
}
