package hugh.android.app.zidian;

import android.view.View;

import hugh.android.app.common.Notifier;

/**
 * Toolbar button 2 of the character page: web search for the character.
 */
final class ToolbarListener2 implements View.OnClickListener {
    final Basic activity;

    ToolbarListener2(Basic paramBasic) {
        this.activity = paramBasic;
    }

    public final void onClick(View paramView) {
        Notifier.openAd(this.activity, this.activity.searchText);
    }
}
