package hugh.android.app.zidian;

import android.view.View;

/**
 * Shows the previous character of the search results, when the page was opened from them.
 */
final class PrevPageListener implements View.OnClickListener {
    final Basic activity;

    PrevPageListener(Basic paramBasic) {
        this.activity = paramBasic;
    }

    public final void onClick(View paramView) {
        this.activity.showResult(this.activity.index + (-1));
    }
}
