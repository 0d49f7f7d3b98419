package hugh.android.app.zidian;

import android.view.View;

/**
 * Toolbar button 1 of the character page: the detailed explanation, behind the add-on data file.
 */
final class ToolbarListener1 implements View.OnClickListener {
    final Basic activity;

    ToolbarListener1(Basic paramBasic) {
        this.activity = paramBasic;
    }

    public final void onClick(View paramView) {
        this.activity.showDetail();
    }
}
