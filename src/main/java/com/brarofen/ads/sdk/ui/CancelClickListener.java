/*
 * Dismisses the confirm dialog when its cancel button is pressed and reports the cancel click on
 * the bus with the dialog's last touch point.
 */
package com.brarofen.ads.sdk.ui;

import android.view.View;

import com.brarofen.ads.sdk.AdsSdk;
import com.brarofen.ads.sdk.events.MuceActivityEvent;

class CancelClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    CancelClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AdsSdk.bus.post(MuceActivityEvent.forClick(
            dialog.ad,
            5,
            dialog.touchX,
            dialog.touchY,
            false));
    }

}
