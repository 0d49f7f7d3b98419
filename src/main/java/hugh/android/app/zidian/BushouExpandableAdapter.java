package hugh.android.app.zidian;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

/**
 * The radical tree: one group per stroke count of BSL.strokeNames, its radicals from
 * BSL.radicalChars as children.
 */
final class BushouExpandableAdapter extends BaseExpandableListAdapter {
    final BSL activity;

    BushouExpandableAdapter(BSL paramBSL) {
        this.activity = paramBSL;
    }

    public final int getGroupCount() {
        return BSL.strokeNames.length;
    }

    public final int getChildrenCount(int groupPosition) {
        return BSL.radicalChars[groupPosition].length;
    }

    public final Object getGroup(int groupPosition) {
        return BSL.strokeNames[groupPosition];
    }

    public final Object getChild(int groupPosition, int childPosition) {
        return BSL.radicalChars[groupPosition][childPosition];
    }

    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public final boolean hasStableIds() {
        return true;
    }

    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return textView(android.R.layout.simple_expandable_list_item_1, convertView, parent,
                BSL.strokeNames[groupPosition]);
    }

    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        return textView(android.R.layout.simple_list_item_1, convertView, parent,
                BSL.radicalChars[groupPosition][childPosition]);
    }

    private View textView(int layout, View convertView, ViewGroup parent, String text) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(this.activity).inflate(layout, parent, false));
        view.setText(text);
        return view;
    }
}
