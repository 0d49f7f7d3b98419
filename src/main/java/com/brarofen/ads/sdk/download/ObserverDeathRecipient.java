/*
 * Drops an observer from the manager's list when the process hosting its binder dies, so later
 * download callbacks skip it.
 */
package com.brarofen.ads.sdk.download;

import android.os.IBinder;

import com.brarofen.ads.sdk.IAppDownloadObserver;

class ObserverDeathRecipient implements IBinder.DeathRecipient {
  final InMemoryAppDownloadManager manager;
  final IAppDownloadObserver observer;

  ObserverDeathRecipient(InMemoryAppDownloadManager manager, IAppDownloadObserver observer) {
    this.manager = manager;
    this.observer = observer;
  }

  @Override
  public void binderDied() {
    manager.observers.remove(observer);
  }
}
