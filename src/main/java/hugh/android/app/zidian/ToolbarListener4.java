package hugh.android.app.zidian;

import android.view.View;

/**
 * Toolbar button 4 of the character page: the word dictionary.
 */
final class ToolbarListener4 implements View.OnClickListener {
    final Basic activity;

    ToolbarListener4(Basic paramBasic) {
        this.activity = paramBasic;
    }

    public final void onClick(View paramView) {
        this.activity.openHanYu();
    }
}
