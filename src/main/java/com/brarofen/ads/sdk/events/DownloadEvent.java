package com.brarofen.ads.sdk.events;

import com.brarofen.ads.sdk.models.Ad;

/**
 * Posted by a download as it goes: start (with running), running progress, complete; a failed
 * download posts all three false.
 */
public class DownloadEvent {
  public final Ad ad;
  public final boolean start;
  public final boolean running;
  public final boolean complete;

  public DownloadEvent(Ad ad, boolean start, boolean running, boolean complete) {
    this.ad = ad;
    this.start = start;
    this.running = running;
    this.complete = complete;
  }
}
