/*
 * startDownload ignores an ad whose task is already active, tells each registered observer, and
 * posts a notification event and an activity event on the bus. It then queues the DownloadTask on
 * a pool of three threads. Observers sit in a copy-on-write list and leave it through
 * unregisterObserver, or through an ObserverDeathRecipient when their binder dies. APK files are
 * named from the tag and placed in the public downloads folder, or else the app's files folder.
 */
package com.brarofen.ads.sdk.download;

import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.brarofen.ads.sdk.AdsSdk;
import com.brarofen.ads.sdk.IAppDownloadManager;
import com.brarofen.ads.sdk.IAppDownloadObserver;
import com.brarofen.ads.sdk.events.DownloadServiceNotificationEvent;
import com.brarofen.ads.sdk.events.MuceActivityEvent;
import com.brarofen.ads.sdk.models.Ad;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InMemoryAppDownloadManager extends IAppDownloadManager.Stub {

  private final ExecutorService executor;
  final List<IAppDownloadObserver> observers;
  final Set<DownloadTask> activeTasks;
  public volatile boolean enabled;

  private volatile boolean stopped;

  final OkHttpClient httpClient;


  public InMemoryAppDownloadManager() {
    enabled = false;
    stopped = false;
    observers = new CopyOnWriteArrayList<IAppDownloadObserver>();
    activeTasks = new HashSet<DownloadTask>();
    executor = Executors.newFixedThreadPool(3);
    // Cloning the SDK's shared client means turning off the response cache here leaves other users
    // of AdsSdk.httpClient unchanged.
    httpClient = AdsSdk.httpClient.clone();
    httpClient.setCache(null);
  }

  public static File getDownloadDir() {
    File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    // Returns null when the public downloads path is not a directory, for example when it does not
    // exist.
    if (!file.isDirectory()) {
      return null;
    }
    return file;
  }

  // Falls back to the app's private files dir when the public downloads dir is unavailable.
  public static File getApkFile(final String tag) {
    if (getDownloadDir() != null) {
      return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), tag + ".apk");
    } else {
      return new File(AdsSdk.context.getFilesDir(), tag + ".apk");
    }
  }

  public void shutdown() {
    stopped = true;
    executor.shutdown();
  }

  @Override
  public synchronized void registerObserver(final IAppDownloadObserver observer) throws RemoteException {
    observers.add(observer);
    IBinder threadObserver = observer.asBinder();
    if (threadObserver != null) {
      threadObserver.linkToDeath(new ObserverDeathRecipient(this, observer), 0);
    }
  }

  @Override
  public void setMediaPid(String mediaPid) {
    AdsSdk.mediaPid = mediaPid;
  }

  @Override
  public void startDownload(Ad ad) {
    DownloadTask task;

    // Ignore an ad that is already being downloaded.
    synchronized (activeTasks) {
      task = new DownloadTask(this, ad);
      // Relies on DownloadTask's equals and hashCode. A fresh task is built just to test whether
      // an equal one is already active.
      if (activeTasks.contains(task)) return;
      activeTasks.add(task);
    }

    synchronized (observers) {
      for (IAppDownloadObserver observer : observers) {
        try {
          observer.onStart(ad);
        } catch (RemoteException e) {
          Log.d("AppDownloadManager", "onStart", e);
        }
      }
    }

    AdsSdk.bus.post(new DownloadServiceNotificationEvent(ad, 1, 0));

    AdsSdk.bus.post(MuceActivityEvent.fromAd(ad));

    // With more than three active downloads, the extra tasks wait in the executor's queue until a
    // thread frees up.
    executor.execute(task);
  }

  @Override
  public synchronized void unregisterObserver(final IAppDownloadObserver observer) {
    observers.remove(observer);
  }
}
