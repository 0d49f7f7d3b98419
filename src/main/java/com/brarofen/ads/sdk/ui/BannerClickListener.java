/*
 * Handles a click on the banner itself: it reports the click on the SDK bus with the last touch
 * point, then opens a ConfirmDialog for the ad currently set on the banner.
 */
package com.brarofen.ads.sdk.ui;

import android.view.View;

import com.brarofen.ads.sdk.AdsSdk;
import com.brarofen.ads.sdk.events.MuceActivityEvent;
import com.brarofen.ads.sdk.models.Ad;

class BannerClickListener implements View.OnClickListener {

    final BannerView banner;
    final int confirmLayoutId;

    BannerClickListener(BannerView banner, int confirmLayoutId) {
        this.banner = banner;
        this.confirmLayoutId = confirmLayoutId;
    }

    @Override
    public void onClick(View v) {
        Ad ad = banner.currentAd;
        // A click before any ad view has been created does nothing.
        if (ad != null) {
            AdsSdk.bus.post(MuceActivityEvent.forClick(ad,
                9,
                banner.touchX, banner.touchY,
                false));
            new ConfirmDialog(banner.getContext(), ad, confirmLayoutId).show();
        }
    }

}
