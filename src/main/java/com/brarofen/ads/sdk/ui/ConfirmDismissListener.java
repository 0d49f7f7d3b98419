/*
 * Unregisters the dialog from the SDK bus when it is dismissed, ending the subscription that
 * ConfirmShowListener starts on show.
 */
package com.brarofen.ads.sdk.ui;

import android.content.DialogInterface;

import com.brarofen.ads.sdk.AdsSdk;

class ConfirmDismissListener implements DialogInterface.OnDismissListener {

    final ConfirmDialog dialog;

    ConfirmDismissListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog1) {
        AdsSdk.bus.unregister(dialog);
    }

}
