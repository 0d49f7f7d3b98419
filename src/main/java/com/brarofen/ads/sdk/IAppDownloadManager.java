package com.brarofen.ads.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.brarofen.ads.sdk.models.Ad;

/**
 * The download service's interface, in the shape that AIDL gives. The service runs in the app's own
 * process, so asInterface hands back the local object.
 */
public interface IAppDownloadManager extends IInterface {

  void registerObserver(IAppDownloadObserver observer) throws RemoteException;

  void unregisterObserver(IAppDownloadObserver observer) throws RemoteException;

  void setMediaPid(String mediaPid) throws RemoteException;

  void startDownload(Ad ad) throws RemoteException;

  abstract class Stub extends Binder implements IAppDownloadManager {
    static final String DESCRIPTOR = "com.brarofen.ads.sdk.IAppDownloadManager";

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static IAppDownloadManager asInterface(IBinder binder) {
      return binder == null ? null : (IAppDownloadManager) binder.queryLocalInterface(DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}
