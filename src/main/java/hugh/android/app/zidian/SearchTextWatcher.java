package hugh.android.app.zidian;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the screen's copy of the search field's text current.
 */
final class SearchTextWatcher implements TextWatcher {
    final ZiDian activity;

    SearchTextWatcher(ZiDian paramZiDian) {
        this.activity = paramZiDian;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final void afterTextChanged(Editable paramEditable) {
        this.activity.currentText = paramEditable.toString();
    }
}
