/*
 * Holds one list row's title and grid views for PageAdapter's view reuse.
 */
package hugh.android.app.common;

import android.widget.GridView;
import android.widget.TextView;

final class GridViewHolder {
    GridView grid;
    TextView title;
}
