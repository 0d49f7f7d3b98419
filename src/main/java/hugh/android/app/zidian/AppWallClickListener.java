package hugh.android.app.zidian;

import android.view.View;

/**
 * The wall icon opens the app wall.
 */
final class AppWallClickListener implements View.OnClickListener {
    final ZiDian activity;

    AppWallClickListener(ZiDian paramZiDian) {
        this.activity = paramZiDian;
    }

    public final void onClick(View paramView) {
        this.activity.showAppWall();
    }
}
