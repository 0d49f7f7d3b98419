package hugh.android.app.zidian;

import android.view.View;

/**
 * Toolbar button 5 of the character page: the classical Chinese dictionary.
 */
final class ToolbarListener5 implements View.OnClickListener {
    final Basic activity;

    ToolbarListener5(Basic paramBasic) {
        this.activity = paramBasic;
    }

    public final void onClick(View paramView) {
        this.activity.openGuHanYu();
    }
}
