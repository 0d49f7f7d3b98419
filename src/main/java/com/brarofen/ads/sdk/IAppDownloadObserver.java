package com.brarofen.ads.sdk;

import android.os.IInterface;
import android.os.RemoteException;

import com.brarofen.ads.sdk.models.Ad;

/**
 * Told by the download manager how each download goes, in the shape that AIDL gives.
 */
public interface IAppDownloadObserver extends IInterface {

  void onStart(Ad ad) throws RemoteException;

  void onProgress(Ad ad, int percent) throws RemoteException;

  void onFinish(Ad ad, boolean success) throws RemoteException;
}
