package hugh.android.app.zidian;

import android.view.View;

/**
 * Toolbar button 6 of the character page: the Shuowen dictionary.
 */
final class ToolbarListener6 implements View.OnClickListener {
    final Basic activity;

    ToolbarListener6(Basic paramBasic) {
        this.activity = paramBasic;
    }

    public final void onClick(View paramView) {
        this.activity.openShuoWen();
    }
}
