package hugh.android.app.zidian;

import android.view.View;

/**
 * A toolbar button of the character page: the word dictionary.
 */
final class HanYuListener implements View.OnClickListener {
    final Basic activity;

    HanYuListener(Basic paramBasic) {
        this.activity = paramBasic;
    }

    public final void onClick(View paramView) {
        this.activity.openHanYu();
    }
}
