/*
 * Dialog button listener that cancels the dialog it belongs to; the which argument is ignored.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.content.DialogInterface;

final class CancelOnClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
