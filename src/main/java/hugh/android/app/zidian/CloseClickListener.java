package hugh.android.app.zidian;

import android.view.View;

/**
 * The title bar of the character list closes it.
 */
final class CloseClickListener implements View.OnClickListener {
    final ZiList activity;

    CloseClickListener(ZiList paramZiList) {
        this.activity = paramZiList;
    }

    public final void onClick(View paramView) {
        this.activity.finish();
    }
}
