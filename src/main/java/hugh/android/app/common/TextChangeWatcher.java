/*
 * Keeps MyTxtView's shared text field equal to the full content after each edit.
 * SelectionTouchListener later overwrites that field with the selection, and
 * MyTxtViewClickListener reads it.
 */
package hugh.android.app.common;

import android.text.Editable;
import android.text.TextWatcher;

final class TextChangeWatcher implements TextWatcher {
	final MyTxtView textView;

	TextChangeWatcher(MyTxtView textView) {
		this.textView = textView;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void afterTextChanged(Editable s) {
		textView.text = s.toString();
	}
}
