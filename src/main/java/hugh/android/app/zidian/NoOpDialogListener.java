package hugh.android.app.zidian;

import android.content.DialogInterface;

/**
 * Cancels emptying the new-word list; the list stays as it is.
 */
final class NoOpDialogListener implements DialogInterface.OnClickListener {
    final SCJListActivity activity;

    NoOpDialogListener(SCJListActivity paramSCJListActivity) {
        this.activity = paramSCJListActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    }
}
