package hugh.android.app.zidian;

import android.view.View;

/**
 * A toolbar button of the character page: the idiom dictionary.
 */
final class ChengYuListener implements View.OnClickListener {
    final Basic activity;

    ChengYuListener(Basic paramBasic) {
        this.activity = paramBasic;
    }

    public final void onClick(View paramView) {
        this.activity.openChengYu();
    }
}
