package hugh.android.app.zidian;

import android.view.View;

/**
 * Shows the next character of the search results, when the page was opened from them.
 */
final class NextPageListener implements View.OnClickListener {
    final Basic activity;

    NextPageListener(Basic paramBasic) {
        this.activity = paramBasic;
    }

    public final void onClick(View paramView) {
        this.activity.showResult(this.activity.index + (1));
    }
}
