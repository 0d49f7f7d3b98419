package hugh.android.app.zidian;

import android.view.View;

/**
 * The search button.
 */
final class ReloadClickListener implements View.OnClickListener {
    final ZiDian activity;

    ReloadClickListener(ZiDian paramZiDian) {
        this.activity = paramZiDian;
    }

    public final void onClick(View paramView) {
        this.activity.search();
    }
}
