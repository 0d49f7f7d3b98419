package hugh.android.app.zidian;

import android.text.InputType;
import android.view.View;

/**
 * A tap on the search field lets it take typed text and brings up the soft keyboard.
 */
final class InputTypeClickListener implements View.OnClickListener {
    final ZiDian activity;

    InputTypeClickListener(ZiDian paramZiDian) {
        this.activity = paramZiDian;
    }

    public final void onClick(View paramView) {
        this.activity.keyEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        this.activity.showKeyboard();
    }
}
