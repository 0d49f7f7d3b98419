/*
 * Handles the option bar shown over a text selection: copy, close, or open CustomDialogActivity
 * with the selected text. Each of these paths ends by clearing the selection and hiding the bar.
 */
package hugh.android.app.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import hugh.gfddtrum.daquan.R;

final class MyTxtViewClickListener implements View.OnClickListener {
	final MyTxtView textView;

	MyTxtViewClickListener(MyTxtView textView) {
		this.textView = textView;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// There is no break here, so after copying, control falls through to the close case.
		case R.id.button2:
			Notifier.copyToClipboard(textView.context, textView.text);
		case R.id.button3:
			textView.txtView.clearSelection();
			textView.optionLayout.setVisibility(View.GONE);
			break;
		case R.id.btn_p:
			Context context = textView.context;
			String selectedText = textView.text;
			// Failures to start the activity are swallowed, so the bar is still closed below.
			try {
				Intent intent = new Intent(context, CustomDialogActivity.class);
				intent.putExtra("zi", selectedText);
				context.startActivity(intent);
			} catch (Exception ex) {
				// intentional no-op;
			}
			textView.txtView.clearSelection();
			textView.optionLayout.setVisibility(View.GONE);
			break;
		}
	}
}
