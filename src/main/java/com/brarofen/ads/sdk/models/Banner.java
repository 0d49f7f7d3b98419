package com.brarofen.ads.sdk.models;

/**
 * Timing of one banner slot from the SDK config, in milliseconds: delay between switch ticks and
 * the period that an ad stays shown.
 */
public class Banner {
  public final int delay;
  public final int period;

  public Banner(int delay, int period) {
    this.delay = delay;
    this.period = period;
  }
}
