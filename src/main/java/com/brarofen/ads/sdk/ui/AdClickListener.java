/*
 * Forwards a click on an ad's action button to AdClickHandler with the ad and the banner's last
 * recorded touch point.
 */
package com.brarofen.ads.sdk.ui;

import android.view.View;

import com.brarofen.ads.sdk.models.Ad;
import com.brarofen.ads.sdk.utils.AdClickHandler;

class AdClickListener implements View.OnClickListener {

    final BannerView banner;
    final Ad ad;

    AdClickListener(BannerView banner, Ad ad) {
        this.banner = banner;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        AdClickHandler.handleClick(ad, banner.touchX, banner.touchY, false);
    }

}
