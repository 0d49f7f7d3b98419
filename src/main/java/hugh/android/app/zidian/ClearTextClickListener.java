package hugh.android.app.zidian;

import android.view.View;

import hugh.android.app.common.SearchUtil;

/**
 * The back-space key of the search field: drops its last character.
 */
final class ClearTextClickListener implements View.OnClickListener {
    final ZiDian activity;

    ClearTextClickListener(ZiDian paramZiDian) {
        this.activity = paramZiDian;
    }

    public final void onClick(View paramView) {
        String text = SearchUtil.dropLastChar(this.activity.keyEdit.getText().toString());
        this.activity.keyEdit.setText(text);
        this.activity.keyEdit.setSelection(text.length());
    }
}
