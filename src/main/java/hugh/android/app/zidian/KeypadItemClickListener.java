package hugh.android.app.zidian;

import android.view.View;
import android.widget.AdapterView;

/**
 * A key of the keypad grids: the tapped cell goes to the grid click listener of the same search
 * type.
 */
final class KeypadItemClickListener implements AdapterView.OnItemClickListener {
    final ZiDian activity;
    final int firType;

    KeypadItemClickListener(ZiDian paramZiDian, int paramInt) {
        this.activity = paramZiDian;
        this.firType = paramInt;
    }

    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt,
            long paramLong) {
        this.activity.gridClickListener.onClick(paramView);
    }
}
