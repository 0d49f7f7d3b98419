/*
 * List adapter whose rows each pair a title with a grid of DictData entries; the mode given at
 * construction picks the data set and the row count. Modes 1, 5 and 26 show a single row: all bh
 * items, bn group 1, or the letter items. Any other mode uses the mode number itself as the row
 * count. Modes 13 and 23 fill rows by position from stroke-count groups and titled groups. Every
 * row's grid shares one item click listener, and every title shares one button listener.
 */
package hugh.android.app.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import hugh.gfddtrum.daquan.R;

public final class PageAdapter extends BaseAdapter {
    long stableIdSeed = 0;
    View.OnClickListener buttonClickListener;
    private Context context;
    AdapterView.OnItemClickListener itemClickListener;
    /**
     * Also the row count outside modes 1, 5 and 26, so for modes 13 and 23 the DictData arrays
     * need at least this many entries.
     */
    int mode;

    public PageAdapter(Context c, int mode, AdapterView.OnItemClickListener ls, View.OnClickListener listener) {
        this.context = c;
        this.itemClickListener = ls;
        this.buttonClickListener = listener;
        this.mode = mode;
    }

    public final int getCount() {
        int count;
        switch (mode) {
            case 1:
            case 5:
            case 26:
                count = 1;
                break;
            default:
                count = mode;
                break;
        }
        return count;
    }

    public final Object getItem(int arg0) {
        return null;
    }

    /**
     * Every row reports id 0 and a null item, so rows are told apart only by position.
     */
    public final long getItemId(int arg0) {
        return 0;
    }

    public final View getView(int position, View convertView, ViewGroup arg2) {
        View view;
        GridViewHolder holder = null;
        // A fresh row is inflated and its lookups cached in a holder stored as its tag; a recycled
        // row reuses that holder.
        if (convertView == null) {
            holder = new GridViewHolder();
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listitem_grid, null);
            holder.title = (TextView) view.findViewById(R.id.tv_sort);
            holder.grid = (GridView) view.findViewById(R.id.listitem_grid_grid);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GridViewHolder) convertView.getTag();
        }
        // Any other mode sets no title or grid data, so the row keeps whatever it already showed.
        switch (mode) {
            case 1:
                holder.title.setText(this.context.getString(R.string.allbhs));
                holder.grid.setAdapter(new ArrayAdapter<String>(this.context, R.layout.griditem, R.id.item_grid, DictData.allBhItems));
                break;
            case 5:
                holder.title.setText(this.context.getString(R.string.allbns));
                holder.grid.setAdapter(new ArrayAdapter<String>(this.context, R.layout.griditem, R.id.item_grid, DictData.bnItemGroups[1]));
                break;
            case 13:
                // The title is the stroke count followed by "画"; for example, a count of 3 gives
                // "3画".
                holder.title.setText(new StringBuilder(String.valueOf(DictData.strokeCounts[position])).append("画").toString());
                holder.grid.setAdapter(new ArrayAdapter<String>(this.context, R.layout.griditem, R.id.item_grid, DictData.strokeCountItems[position]));
                break;
            case 23:
                holder.title.setText(DictData.groupTitles[position]);
                holder.grid.setAdapter(new ArrayAdapter<String>(this.context, R.layout.griditem, R.id.item_grid, DictData.groupItems[position]));
                break;
            case 26:
                holder.title.setText(this.context.getString(R.string.allzms));
                holder.grid.setAdapter(new ArrayAdapter<String>(this.context, R.layout.griditem, R.id.item_grid, DictData.letterItems));
                break;
        }
        // Listeners are set on every bind, so recycled rows keep them too.
        holder.grid.setOnItemClickListener(this.itemClickListener);
        holder.title.setOnClickListener(this.buttonClickListener);
        return view;
    }
}
