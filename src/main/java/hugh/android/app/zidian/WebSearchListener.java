package hugh.android.app.zidian;

import android.view.View;

import hugh.android.app.common.Notifier;

/**
 * A toolbar button of the character page: web search for the character.
 */
final class WebSearchListener implements View.OnClickListener {
    final Basic activity;

    WebSearchListener(Basic paramBasic) {
        this.activity = paramBasic;
    }

    public final void onClick(View paramView) {
        Notifier.openAd(this.activity, this.activity.searchText);
    }
}
