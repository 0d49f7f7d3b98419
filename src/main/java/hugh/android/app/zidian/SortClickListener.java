package hugh.android.app.zidian;

import android.view.View;

import hugh.gfddtrum.daquan.R;

/**
 * The title of a keypad group folds its grid away or opens it again.
 */
final class SortClickListener implements View.OnClickListener {
    final ZiDian activity;
    final int firType;

    SortClickListener(ZiDian paramZiDian, int paramInt) {
        this.activity = paramZiDian;
        this.firType = paramInt;
    }

    public final void onClick(View paramView) {
        View grid = ((View) paramView.getParent()).findViewById(R.id.listitem_grid_grid);
        grid.setVisibility(grid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
