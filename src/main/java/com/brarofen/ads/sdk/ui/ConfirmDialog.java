/*
 * A translucent confirmation dialog for an ad, filled in by the shared view binders, with optional
 * install and cancel buttons. It receives bus events only while shown, because its show and
 * dismiss listeners register and unregister it. It closes itself once the ad's download is running
 * or complete, or once its package is added.
 */
package com.brarofen.ads.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.squareup.otto.Subscribe;
import com.brarofen.ads.sdk.Ads;
import com.brarofen.ads.sdk.R;
import com.brarofen.ads.sdk.events.DownloadEvent;
import com.brarofen.ads.sdk.events.PackageEvent;
import com.brarofen.ads.sdk.models.Ad;
import com.brarofen.ads.sdk.utils.AdViewBinders;

public class ConfirmDialog extends Dialog {

    final Ad ad;
    final boolean hasBanners;
    int touchX, touchY;

    public ConfirmDialog(Context context, Ad ad, int layoutId) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.ad = ad;
        // hasBanners is true only for an interstitial ad with a non-empty banner array, and it is
        // passed on when install is clicked.
        this.hasBanners = (ad.adFormat == Ads.AdFormat.interstitial
            && ad.banner != null
            && ad.banner.length > 0);
        setCancelable(true);
        setContentView(layoutId);
        getWindow().setBackgroundDrawableResource(R.color.translucent_background_color);
        AdViewBinders.icon.bindDialog(ad, this);
        AdViewBinders.title.bindDialog(ad, this);
        AdViewBinders.description.bindDialog(ad, this);
        AdViewBinders.detailImage.bindDialog(ad, this);
        AdViewBinders.actionButton.bindDialog(ad, this);
        View button = findViewById(R.id.wdj_ad_install);
        if (button != null)
          button.setOnClickListener(new InstallClickListener(this));
        button = findViewById(R.id.wdj_ad_cancel);
        if (button != null)
          button.setOnClickListener(new CancelClickListener(this));
        setOnShowListener(new ConfirmShowListener(this));
        setOnDismissListener(new ConfirmDismissListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Coordinates are recorded before dispatch, so a click handler triggered by this event
        // sees them.
        touchX = (int) ev.getX();
        touchY = (int) ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe
    public void onDownloadEvent(DownloadEvent event) {
        if (event.ad.md5.equals(ad.md5)) {
            if (event.running || event.complete) {
                dismiss();
            } else {
                // Other download states keep the dialog open and rebind only the action button.
                AdViewBinders.actionButton.bindDialog(ad, this);
            }
        }
    }

    @Subscribe
    public void onPackageEvent(PackageEvent event) {
        if (event.packageName.equals(ad.packageName)
            && event.add) dismiss();
    }

}
