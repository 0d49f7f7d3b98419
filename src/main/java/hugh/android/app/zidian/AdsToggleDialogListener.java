package hugh.android.app.zidian;

import android.content.DialogInterface;

/**
 * "Yes" of the close-ad dialog: hides the banner bar.
 */
final class AdsToggleDialogListener implements DialogInterface.OnClickListener {
    final ZiDian activity;

    AdsToggleDialogListener(ZiDian paramZiDian) {
        this.activity = paramZiDian;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        new AdsToggleTask(this.activity, (byte) 0).execute(new Boolean[] { Boolean.FALSE });
    }
}
