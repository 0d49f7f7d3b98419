package com.brarofen.ads.sdk.download;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.brarofen.ads.sdk.AdsSdk;
import com.brarofen.ads.sdk.IAppDownloadObserver;
import com.brarofen.ads.sdk.events.DownloadEvent;
import com.brarofen.ads.sdk.events.DownloadServiceNotificationEvent;
import com.brarofen.ads.sdk.models.Ad;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads one ad's APK to the file that getApkFile names, through "<file>.part" while it runs.
 * It tells the observers and posts its events on the main thread, and leaves the manager's active
 * tasks when it ends. Two tasks for the same ad are equal, so the manager runs one at a time.
 */
public class DownloadTask implements Runnable {
  final InMemoryAppDownloadManager manager;
  final Ad ad;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  DownloadTask(InMemoryAppDownloadManager manager, Ad ad) {
    this.manager = manager;
    this.ad = ad;
  }

  static File getPartFile(Ad ad) {
    return new File(InMemoryAppDownloadManager.getApkFile(ad.packageName).getPath() + ".part");
  }

  /** True while the ad's APK is being downloaded. */
  public static boolean isDownloading(Ad ad) {
    return getPartFile(ad).exists();
  }

  @Override
  public void run() {
    File file = InMemoryAppDownloadManager.getApkFile(ad.packageName);
    File part = getPartFile(ad);
    boolean success = false;
    try {
      post(new DownloadEvent(ad, true, true, false));
      Response response = manager.httpClient.newCall(new Request.Builder().url(ad.downloadUrl).build()).execute();
      if (!response.isSuccessful()) {
        response.body().close();
        throw new IOException("HTTP " + response.code());
      }
      long total = response.body().contentLength();
      InputStream in = response.body().byteStream();
      OutputStream out = new FileOutputStream(part);
      try {
        byte[] buffer = new byte[8192];
        long done = 0;
        int percent = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
          if (!manager.enabled) throw new IOException("download service stopped");
          out.write(buffer, 0, n);
          done += n;
          if (total > 0 && done * 100 / total != percent) {
            percent = (int) (done * 100 / total);
            progress(percent);
          }
        }
      } finally {
        out.close();
        in.close();
      }
      success = part.renameTo(file);
    } catch (IOException e) {
      Log.d("DownloadTask", "download of " + ad.downloadUrl + " failed", e);
    } finally {
      part.delete();
      synchronized (manager.activeTasks) {
        manager.activeTasks.remove(this);
      }
    }
    for (IAppDownloadObserver observer : manager.observers) {
      try {
        observer.onFinish(ad, success);
      } catch (RemoteException e) {
        Log.d("DownloadTask", "onFinish", e);
      }
    }
    post(new DownloadEvent(ad, false, false, success));
    post(new DownloadServiceNotificationEvent(ad, success ? DownloadServiceNotificationEvent.COMPLETE
        : DownloadServiceNotificationEvent.FAILED, success ? 100 : 0));
  }

  private void progress(int percent) {
    for (IAppDownloadObserver observer : manager.observers) {
      try {
        observer.onProgress(ad, percent);
      } catch (RemoteException e) {
        Log.d("DownloadTask", "onProgress", e);
      }
    }
    post(new DownloadEvent(ad, false, true, false));
    post(new DownloadServiceNotificationEvent(ad, DownloadServiceNotificationEvent.RUNNING, percent));
  }

  private void post(final Object event) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        AdsSdk.bus.post(event);
      }
    });
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof DownloadTask && ad.equals(((DownloadTask) o).ad);
  }

  @Override
  public int hashCode() {
    return ad.hashCode();
  }
}
