package com.brarofen.ads.sdk.download;

import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

import com.brarofen.ads.sdk.R;
import com.brarofen.ads.sdk.models.Ad;

/**
 * Runs on the service handler and applies progress and the optional icon to the ad's single
 * notification builder.
 */
class NotificationUpdateTask implements Runnable {
  final Ad ad;
  final Bitmap icon;
  final IconLoadTask loader;

  NotificationUpdateTask(IconLoadTask loader, Ad ad, Bitmap icon) {
    this.loader = loader;
    this.ad = ad;
    this.icon = icon;
  }

  @Override
  public void run() {
    NotificationCompat.Builder builder;

    // Reuse the builder already created for this ad, if any.
    synchronized (loader.service.notificationBuilders) {
      if (loader.service.notificationBuilders.containsKey(ad)) {
        builder = loader.service.notificationBuilders.get(ad);
      } else {
        builder = new NotificationCompat.Builder(loader.service);
        builder.setSmallIcon(loader.service.smallIconRes);
        builder.setTicker(ad.title + loader.service.getString(R.string.start_download));
        builder.setContentTitle(loader.event.ad.title);
        loader.service.notificationBuilders.put(ad, builder);
      }
    }

    builder.setContentIntent(loader.service.contentIntent);
    // The final false makes the bar determinate, so the percent value is shown while that flag
    // is clear.
    builder.setProgress(100, loader.event.percent, false);
    if (icon != null) {
      builder.setLargeIcon(icon);
    }
    loader.service.updateNotification(loader.event, builder);
  }
}
