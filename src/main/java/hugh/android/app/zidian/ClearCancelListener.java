/*
 * Negative-button handler for the dialog that FActivityClearClickListener shows. It only dismisses
 * the dialog, so no favorites are cleared.
 */
package hugh.android.app.zidian;

import android.content.DialogInterface;

final class ClearCancelListener implements DialogInterface.OnClickListener {
    final FActivityClearClickListener clearClickListener;

    ClearCancelListener(FActivityClearClickListener paramClearClickListener) {
        this.clearClickListener = paramClearClickListener;
    }

    public final void onClick(DialogInterface paramDialogInterface,
            int paramInt) {
        paramDialogInterface.dismiss();
    }
}
