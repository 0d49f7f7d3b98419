package com.brarofen.ads.sdk.events;

import com.brarofen.ads.sdk.Ads;

/**
 * An ad slot found nothing to show.
 */
public class AdNoAdsFoundEvent {
  public final Ads.AdFormat adFormat;
  public final String tag;
  public final Object options;
  public final String reason;
  public final Throwable throwable;

  public AdNoAdsFoundEvent(Ads.AdFormat adFormat, String tag, Object options, String reason, Throwable throwable) {
    this.adFormat = adFormat;
    this.tag = tag;
    this.options = options;
    this.reason = reason;
    this.throwable = throwable;
  }
}
