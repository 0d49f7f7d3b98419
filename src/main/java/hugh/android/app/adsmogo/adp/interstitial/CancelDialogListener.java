package hugh.android.app.adsmogo.adp.interstitial;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    CancelDialogListener() {
    }

    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
