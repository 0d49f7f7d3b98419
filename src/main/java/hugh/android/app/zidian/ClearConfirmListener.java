package hugh.android.app.zidian;

import android.content.DialogInterface;

/**
 * Confirms emptying the new-word list.
 */
final class ClearConfirmListener implements DialogInterface.OnClickListener {
    final SCJListActivity activity;

    ClearConfirmListener(SCJListActivity paramSCJListActivity) {
        this.activity = paramSCJListActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.activity.ziList.clear();
        this.activity.setupList();
    }
}
