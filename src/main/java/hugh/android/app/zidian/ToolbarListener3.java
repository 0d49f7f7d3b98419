package hugh.android.app.zidian;

import android.view.View;

/**
 * Toolbar button 3 of the character page: the idiom dictionary.
 */
final class ToolbarListener3 implements View.OnClickListener {
    final Basic activity;

    ToolbarListener3(Basic paramBasic) {
        this.activity = paramBasic;
    }

    public final void onClick(View paramView) {
        this.activity.openChengYu();
    }
}
