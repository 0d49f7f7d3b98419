/*
 * Registers the dialog on the SDK bus when it appears, so it receives download and package events,
 * and posts an ad activity event.
 */
package com.brarofen.ads.sdk.ui;

import android.content.DialogInterface;

import com.brarofen.ads.sdk.AdsSdk;
import com.brarofen.ads.sdk.events.MuceActivityEvent;

class ConfirmShowListener implements DialogInterface.OnShowListener {

    final ConfirmDialog dialog;

    ConfirmShowListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog1) {
        AdsSdk.bus.register(dialog);
        AdsSdk.bus.post(MuceActivityEvent.forAd(5, dialog.ad));
    }

}
