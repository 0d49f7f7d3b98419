package hugh.android.app.zidian;

import android.view.View;
import android.widget.TextView;

/**
 * Puts a keypad key into the search field. Wubi letters (26) and stroke-order digits (5) are typed
 * one after another; a syllable, a radical or a stroke count is a whole keyword and is searched
 * at once.
 */
final class ZiGridClickListener implements View.OnClickListener {
    final ZiDian activity;
    final int firType;

    ZiGridClickListener(ZiDian paramZiDian, int paramInt) {
        this.activity = paramZiDian;
        this.firType = paramInt;
    }

    public final void onClick(View paramView) {
        String key = ((TextView) paramView).getText().toString();
        if (this.firType == 26 || this.firType == 5) {
            this.activity.keyEdit.append(key.toLowerCase());
            return;
        }
        this.activity.keyEdit.setText(key);
        this.activity.search();
    }
}
