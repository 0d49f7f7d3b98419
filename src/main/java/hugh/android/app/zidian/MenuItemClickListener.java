package hugh.android.app.zidian;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The main menu (R.array.menu): favourites, new words, the radical tree, the radical table, the
 * radical, pinyin and stroke grids, voice download, settings and about. Any tap closes the menu.
 */
final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final ZiDian activity;

    MenuItemClickListener(ZiDian paramZiDian) {
        this.activity = paramZiDian;
    }

    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt,
            long paramLong) {
        this.activity.menuLayout.setVisibility(View.GONE);
        switch (paramInt) {
        case 0:
            this.activity.openFavorites();
            break;
        case 1:
            this.activity.startActivity(new Intent(this.activity, SCJListActivity.class));
            break;
        case 2:
            this.activity.startActivity(new Intent(this.activity, BSL.class));
            break;
        case 3:
            this.activity.startActivity(new Intent(this.activity, BuShouActivity.class));
            break;
        case 4:
        case 5:
        case 6:
            // BPHActivity: 1 radicals, 2 pinyin, 3 strokes
            this.activity.startActivity(new Intent(this.activity, BPHActivity.class).putExtra("BPH", paramInt - 3));
            break;
        case 7:
            this.activity.startActivity(new Intent(this.activity, GetVoice.class));
            break;
        case 8:
            this.activity.openSettings(this.activity);
            break;
        case 9:
            this.activity.openAbout(this.activity);
            break;
        default:
            break;
        }
    }
}
