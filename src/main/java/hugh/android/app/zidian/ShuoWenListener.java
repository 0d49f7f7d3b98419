package hugh.android.app.zidian;

import android.view.View;

/**
 * A toolbar button of the character page: the Shuowen dictionary.
 */
final class ShuoWenListener implements View.OnClickListener {
    final Basic activity;

    ShuoWenListener(Basic paramBasic) {
        this.activity = paramBasic;
    }

    public final void onClick(View paramView) {
        this.activity.openShuoWen();
    }
}
