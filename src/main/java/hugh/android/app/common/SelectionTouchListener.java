/*
 * When a non-empty selection is released or cancelled, stores the selected substring in
 * MyTxtView's shared text field and shows it in the option bar. Other touches hide the bar.
 */
package hugh.android.app.common;

import android.view.MotionEvent;
import android.view.View;

final class SelectionTouchListener implements View.OnTouchListener {
	final MyTxtView textView;

	SelectionTouchListener(MyTxtView textView) {
		this.textView = textView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// keep focus on the text while it is in selection mode
		if (textView.txtView.isSelecting()) {
			textView.txtView.requestFocus();
		}
		// A whitespace-only selection, such as a single space, enters this branch but fails the
		// trim check, so the bar keeps its current visibility.
		if (textView.txtView.getSelectionEnd() - textView.txtView.getSelectionStart() != 0 && textView.txtView.isSelecting()
				&& (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
			textView.text = textView.txtView.getText()
					.subSequence(textView.txtView.getSelectionStart(), textView.txtView.getSelectionEnd()).toString();
			if (textView.text.trim().length() > 0) {
				textView.selectedEdit.setText(textView.text);
				textView.optionLayout.setVisibility(View.VISIBLE);
			}
		} else {
			textView.optionLayout.setVisibility(View.GONE);
		}
		// Returning false lets the view handle the touch itself, so text selection keeps working.
		return false;
	}
}
