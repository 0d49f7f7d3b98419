/*
 * Caches one favorites row's child views, so getView can skip findViewById on reused rows.
 */
package hugh.android.app.zidian;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ZiItemViewHolder {
    TextView dateView;
    TextView meaningView;
    LinearLayout layout;
    TextView characterView;
    CheckBox checkBox;
}
