/*
 * Feeds FActivity.items to the favorites list and tracks which rows are checked in a boolean array
 * parallel to items. getView binds each row's texts and attaches a new ItemCheckChangeListener and
 * ItemClickListener carrying the row's position. Those listeners write to selected or call
 * toggleSelection. getSelectedPositions turns the array into the index list that the delete flow
 * uses. selected is sized from items in the constructor, so it stays aligned only while items
 * keeps that length.
 */
package hugh.android.app.zidian;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ZiListAdapter extends BaseAdapter {
    final FActivity activity;
    LayoutInflater inflater = null;
    /**
     * One flag per item at the same index as FActivity.items; all flags start false.
     */
    boolean[] selected;

    ZiListAdapter(FActivity paramFActivity) {
        this.activity = paramFActivity;
        this.selected = new boolean[paramFActivity.items.length];
    }

    public final int getCount() {
        return this.activity.items.length;
    }

    /**
     * getItem and getItemId return placeholders, and rows read FActivity.items by position
     * instead.
     */
    public final Object getItem(int paramInt) {
        return null;
    }

    public final long getItemId(int paramInt) {
        return 0L;
    }

    public final View getView(final int position, View paramView,
            ViewGroup paramViewGroup) {
        ZiItemViewHolder localViewHolder;
        if (paramView == null) {
            // The inflater is fetched once, on the first new row, and reused for later rows.
            if (this.inflater == null) {
                this.inflater = (LayoutInflater) FActivity.context
                        .getSystemService("layout_inflater");
            }
            paramView = this.inflater.inflate(hugh.gfddtrum.daquan.R.layout.fitem, null);
            localViewHolder = new ZiItemViewHolder();
            localViewHolder.characterView = ((TextView) paramView
                    .findViewById(hugh.gfddtrum.daquan.R.id.fitem_tv_cimu));
            localViewHolder.meaningView = ((TextView) paramView
                    .findViewById(hugh.gfddtrum.daquan.R.id.fitem_tv_shiyi));
            localViewHolder.dateView = ((TextView) paramView
                    .findViewById(hugh.gfddtrum.daquan.R.id.fitem_tv_date));
            localViewHolder.checkBox = ((CheckBox) paramView
                    .findViewById(hugh.gfddtrum.daquan.R.id.fitem_cb_sel));
            localViewHolder.layout = ((LinearLayout) paramView
                    .findViewById(hugh.gfddtrum.daquan.R.id.ll_item));
            paramView.setTag(localViewHolder);
        } else {
            // For a recycled row, the holder stored by setTag returns its views without further
            // lookups.
            localViewHolder = (ZiItemViewHolder) paramView.getTag();
        }
        localViewHolder.characterView.setText(activity.items[position].character);
        localViewHolder.meaningView
                .setText("[" + activity.items[position].pinyin + "]");
        localViewHolder.dateView.setText(activity.items[position].detail);
        // The new listener is set before setChecked, so a recycled box whose state changes during
        // binding calls ItemCheckChangeListener for this position, which stores the same value
        // again.
        localViewHolder.checkBox
                .setOnCheckedChangeListener(new ItemCheckChangeListener(this, position));
        if (selected[position])
            localViewHolder.checkBox.setChecked(true);
        else
            localViewHolder.checkBox.setChecked(false);
        // The click listener is replaced on every bind, so a recycled row never keeps an old
        // position.
        localViewHolder.layout.setOnClickListener(new ItemClickListener(this,
                position));
        return paramView;
    }

    public final int[] getSelectedPositions() {
        int[] arrayOfInt;
        // A null or empty array gives an empty result, and the delete click then does nothing.
        if ((this.selected == null) || (this.selected.length == 0)) {
            arrayOfInt = new int[0];
            return arrayOfInt;
        }
        boolean[] localObject = this.selected;
        int i = localObject.length;
        int j = 0;
        // The first pass counts checked flags to size the result exactly. The second pass fills it
        // in ascending index order, so flags F,T,F,T give [1,3].
        for (int k = 0; k < i; k++)
            if (localObject[k])
                j++;
        arrayOfInt = new int[j];
        int m = 0;
        for (int n = 0; n < i; n++)
            if (localObject[n]) {
                int index = m;
                m++;
                arrayOfInt[index] = n;
            }
        return arrayOfInt;
    }

    /**
     * Flips one flag, then calls notifyDataSetChanged so getView rebinds the checkbox to match;
     * ItemClickListener calls this in edit mode.
     */
    public final void toggleSelection(int paramInt) {
        if (this.selected[paramInt])
            this.selected[paramInt] = false;
        else
            this.selected[paramInt] = true;
        notifyDataSetChanged();
    }
}
