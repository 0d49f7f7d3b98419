package hugh.android.app.zidian;

import android.view.View;

/**
 * A toolbar button of the character page: the detailed explanation, behind the add-on data file.
 */
final class DetailListener implements View.OnClickListener {
    final Basic activity;

    DetailListener(Basic paramBasic) {
        this.activity = paramBasic;
    }

    public final void onClick(View paramView) {
        this.activity.showDetail();
    }
}
