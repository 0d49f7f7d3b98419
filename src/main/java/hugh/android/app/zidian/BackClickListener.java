package hugh.android.app.zidian;

import android.view.View;

/**
 * Closes the character page.
 */
final class BackClickListener implements View.OnClickListener {
    final Basic activity;

    BackClickListener(Basic paramBasic) {
        this.activity = paramBasic;
    }

    public final void onClick(View paramView) {
        this.activity.finish();
    }
}
