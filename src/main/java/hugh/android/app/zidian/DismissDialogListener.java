package hugh.android.app.zidian;

import android.content.DialogInterface;

/**
 * "No" of the close-ad dialog: keeps the ads and closes the dialog.
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {
    final ZiDian activity;

    DismissDialogListener(ZiDian paramZiDian) {
        this.activity = paramZiDian;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
