/*
 * Dialog button listener that cancels the dialog it belongs to, whatever button index it receives.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.content.DialogInterface;

final class PublicCustomCancelClickListener implements DialogInterface.OnClickListener {
    PublicCustomCancelClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
