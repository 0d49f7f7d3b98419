/*
 * Hands the dialog's ad, last touch point and hasBanners flag to AdClickHandler when install is
 * pressed, then dismisses the dialog, which also unregisters it from the bus.
 */
package com.brarofen.ads.sdk.ui;

import android.view.View;

import com.brarofen.ads.sdk.utils.AdClickHandler;

class InstallClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    InstallClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AdClickHandler.handleClickWithAction(
            dialog.ad,
            dialog.touchX,
            dialog.touchY,
            dialog.hasBanners,
            10);
        dialog.dismiss();
    }

}
