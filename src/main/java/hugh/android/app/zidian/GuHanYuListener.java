package hugh.android.app.zidian;

import android.view.View;

/**
 * A toolbar button of the character page: the classical Chinese dictionary.
 */
final class GuHanYuListener implements View.OnClickListener {
    final Basic activity;

    GuHanYuListener(Basic paramBasic) {
        this.activity = paramBasic;
    }

    public final void onClick(View paramView) {
        this.activity.openGuHanYu();
    }
}
