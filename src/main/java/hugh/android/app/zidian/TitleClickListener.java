package hugh.android.app.zidian;

import android.view.View;

/**
 * The title bar of the radical table closes it.
 */
final class TitleClickListener implements View.OnClickListener {
    final BuShouActivity activity;

    TitleClickListener(BuShouActivity paramBuShouActivity) {
        this.activity = paramBuShouActivity;
    }

    public final void onClick(View paramView) {
        this.activity.finish();
    }
}
