/*
 * Click handler that closes the CustomDialogActivity it was built with by calling finish on it.
 */
package hugh.android.app.common;

import android.view.View;

final class CloseDialogListener
        implements View.OnClickListener {
    final CustomDialogActivity activity;

    CloseDialogListener(CustomDialogActivity c) {
        this.activity = c;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
