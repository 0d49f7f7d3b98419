package com.brarofen.ads.sdk.events;

import com.brarofen.ads.sdk.models.Ad;

/**
 * Asks the download service to show the state of a download in its notification.
 */
public class DownloadServiceNotificationEvent {
  public static final int RUNNING = 1;
  public static final int COMPLETE = 2;
  public static final int FAILED = 3;

  public final Ad ad;
  public final int state;
  public final int percent;

  public DownloadServiceNotificationEvent(Ad ad, int state, int percent) {
    this.ad = ad;
    this.state = state;
    this.percent = percent;
  }
}
