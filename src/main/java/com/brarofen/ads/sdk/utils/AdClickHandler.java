package com.brarofen.ads.sdk.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.brarofen.ads.sdk.AdsSdk;
import com.brarofen.ads.sdk.IAppDownloadManager;
import com.brarofen.ads.sdk.download.AppDownloadService;
import com.brarofen.ads.sdk.events.MuceActivityEvent;
import com.brarofen.ads.sdk.models.Ad;

import java.util.ArrayList;
import java.util.List;

/**
 * An install click: reports it and hands the ad to the download service, which is bound once for
 * the context that the SDK was started with. Ads clicked before the service is connected wait.
 */
public class AdClickHandler {
  // The action of a click on an install button
  static final int ACTION_INSTALL = 10;

  private static Context boundContext;
  private static IAppDownloadManager manager;
  private static final List<Ad> pendingAds = new ArrayList<Ad>();

  public static void handleClick(Ad ad, int x, int y, boolean banner) {
    handleClickWithAction(ad, x, y, banner, ACTION_INSTALL);
  }

  public static void handleClickWithAction(Ad ad, int x, int y, boolean banner, int action) {
    AdsSdk.bus.post(MuceActivityEvent.forClick(ad, action, x, y, banner));
    if (boundContext != AdsSdk.context) {
      boundContext = AdsSdk.context;
      manager = null;
      pendingAds.clear();
      boundContext.bindService(new Intent(boundContext, AppDownloadService.class),
          new DownloadServiceConnection(), Context.BIND_AUTO_CREATE);
    }
    if (manager == null) {
      pendingAds.add(ad);
    } else {
      startDownload(ad);
    }
  }

  private static void startDownload(Ad ad) {
    try {
      manager.startDownload(ad);
    } catch (RemoteException e) {
      Log.d("AdClickHandler", "startDownload", e);
    }
  }

  static class DownloadServiceConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      manager = IAppDownloadManager.Stub.asInterface(service);
      for (Ad ad : pendingAds) {
        startDownload(ad);
      }
      pendingAds.clear();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      manager = null;
    }
  }
}
