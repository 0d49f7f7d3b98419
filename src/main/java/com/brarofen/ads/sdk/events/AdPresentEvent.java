package com.brarofen.ads.sdk.events;

import com.brarofen.ads.sdk.Ads;

/**
 * An ad slot has ads to show.
 */
public class AdPresentEvent {
  public final Ads.AdFormat adFormat;
  public final String tag;
  public final Object options;

  public AdPresentEvent(Ads.AdFormat adFormat, String tag, Object options) {
    this.adFormat = adFormat;
    this.tag = tag;
    this.options = options;
  }
}
