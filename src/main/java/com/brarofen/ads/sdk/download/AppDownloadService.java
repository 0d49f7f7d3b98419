package com.brarofen.ads.sdk.download;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.brarofen.ads.sdk.AdsSdk;
import com.brarofen.ads.sdk.R;
import com.brarofen.ads.sdk.events.DownloadServiceNotificationEvent;
import com.brarofen.ads.sdk.models.Ad;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Bound service that owns the download manager and shows one notification per download, with
 * the app's icon and the download's progress. Tapping it opens the downloads list.
 */
public class AppDownloadService extends Service {
  final Map<Ad, Bitmap> iconCache = new HashMap<Ad, Bitmap>();
  final Map<Ad, NotificationCompat.Builder> notificationBuilders = new HashMap<Ad, NotificationCompat.Builder>();
  final Handler handler = new Handler();
  final int smallIconRes = android.R.drawable.stat_sys_download;
  PendingIntent contentIntent;
  private InMemoryAppDownloadManager manager;
  // Icons are fetched with a blocking call, one event after another
  private final ExecutorService iconLoader = Executors.newSingleThreadExecutor();

  @Override
  public void onCreate() {
    super.onCreate();
    manager = new InMemoryAppDownloadManager();
    manager.enabled = true;
    contentIntent = PendingIntent.getActivity(this, 0,
        new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        PendingIntent.FLAG_IMMUTABLE);
    AdsSdk.bus.register(this);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return manager;
  }

  @Override
  public void onDestroy() {
    AdsSdk.bus.unregister(this);
    manager.enabled = false;
    manager.shutdown();
    iconLoader.shutdown();
    super.onDestroy();
  }

  @Subscribe
  public void onNotificationEvent(DownloadServiceNotificationEvent event) {
    iconLoader.execute(new IconLoadTask(this, event));
  }

  void updateNotification(DownloadServiceNotificationEvent event, NotificationCompat.Builder builder) {
    if (event.state == DownloadServiceNotificationEvent.RUNNING) {
      builder.setContentText(getString(R.string.downloading));
    } else {
      builder.setProgress(0, 0, false);
      builder.setContentText(getString(event.state == DownloadServiceNotificationEvent.COMPLETE
          ? R.string.install : R.string.download_failed));
    }
    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    notificationManager.notify(event.ad.hashCode(), builder.build());
  }
}
