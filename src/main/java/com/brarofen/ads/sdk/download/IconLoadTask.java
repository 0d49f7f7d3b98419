/*
 * Gets the large icon for a download notification on a worker thread, checking the service's
 * per-ad icon cache first. It then posts the result to the service's handler, where the
 * notification is built.
 */
package com.brarofen.ads.sdk.download;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import com.squareup.picasso.RequestCreator;
import com.brarofen.ads.sdk.AdsSdk;
import com.brarofen.ads.sdk.events.DownloadServiceNotificationEvent;
import com.brarofen.ads.sdk.models.Ad;

class IconLoadTask implements Runnable {
  final AppDownloadService service;
  final DownloadServiceNotificationEvent event;

  IconLoadTask(AppDownloadService service, DownloadServiceNotificationEvent event) {
    this.service = service;
    this.event = event;
  }

  @Override
  public void run() {
    Ad ad = event.ad;
    Bitmap icon = service.iconCache.get(ad);
    if (icon == null) {
      RequestCreator creator = AdsSdk.picasso.load(event.ad.iconPath);
      // The icon is resized to the system's large notification icon size and center-cropped only
      // on Honeycomb and later. Older devices get the image at its source size.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        creator.resizeDimen(android.R.dimen.notification_large_icon_width, android.R.dimen.notification_large_icon_height).centerCrop();
      }
      try {
        icon = creator.get();
        if (icon != null) {
          service.iconCache.put(ad, icon);
          Log.d("AppDownloadService", "got icon [" + icon.getWidth() + "x" + icon.getHeight() + "] from " + ad.iconPath);
        }
      } catch (Throwable e) {
        Log.d("AppDownloadService", "get icon failed", e);
      }
    }
    service.handler.post(new NotificationUpdateTask(this, ad, icon));
  }
}
