package hugh.android.app.zidian;

import android.database.Cursor;
import android.os.AsyncTask;

import hugh.android.app.common.Notifier;
import hugh.android.app.common.SearchUtil;
import hugh.gfddtrum.daquan.R;

/**
 * Runs the query of the checked search type off the UI thread and shows the rows in the result
 * list. With true as its argument the screen flips to the list when something was found.
 */
final class SearchTask extends AsyncTask<Boolean, Void, Cursor> {
    final ZiDian activity;
    private String keyword;
    private int type;
    private boolean showList;

    private SearchTask(ZiDian paramZiDian) {
        this.activity = paramZiDian;
    }

    SearchTask(ZiDian paramZiDian, byte paramByte) {
        this(paramZiDian);
    }

    protected final void onPreExecute() {
        this.keyword = this.activity.keyEdit.getText().toString().trim().toLowerCase();
        this.type = this.activity.searchTypeGroup.getCheckedRadioButtonId();
    }

    protected final Cursor doInBackground(Boolean... paramArrayOfBoolean) {
        this.showList = paramArrayOfBoolean[0].booleanValue();
        // another screen may have closed the shared database
        if (!ZiDianDatabase.isDatabaseOpen()) {
            ZiDianDatabase.openDatabase();
        }
        Cursor cursor;
        switch (this.type) {
        case R.id.rb_py:
            cursor = ZiDianDatabase.queryByPinyin(this.keyword);
            break;
        case R.id.rb_bs:
            cursor = ZiDianDatabase.queryByRadical(this.keyword);
            break;
        case R.id.rb_bh:
            cursor = ZiDianDatabase.queryByBihua(this.keyword);
            break;
        case R.id.rb_wb:
            cursor = ZiDianDatabase.queryByWubi(this.keyword);
            break;
        case R.id.rb_bn:
            cursor = ZiDianDatabase.queryByOrderNumber(this.keyword);
            break;
        default:
            this.activity.allZi = SearchUtil.hanziList(this.keyword);
            cursor = ZiDianDatabase.queryByCharacters(SearchUtil.buildQuotedList(this.activity.allZi));
            break;
        }
        cursor.getCount();
        return cursor;
    }

    protected final void onPostExecute(Cursor paramCursor) {
        if (this.activity.loadResults(paramCursor) > 0) {
            if (this.showList) {
                this.activity.viewFlipper.setDisplayedChild(
                        this.activity.viewFlipper.indexOfChild(this.activity.ziList));
            }
        } else {
            paramCursor.close();
            Notifier.showToast(this.activity, this.type == R.id.rb_zi ? R.string.no_ziresult
                    : R.string.no_result, false);
        }
    }
}
