package com.brarofen.ads.sdk.events;

import com.brarofen.ads.sdk.models.Ad;

/**
 * Analytics event for what happens to an ad: shown, clicked, closed, downloaded or failed to load.
 * type is the surface (1 interstitial, 3 banner, 5 confirm dialog); action is the control (5
 * cancel or close, 9 body, 10 install). Both spellings of the factories are kept: the banner code
 * uses forAd/forClick/forError, the interstitial code shown/clicked/loadFailed.
 */
public class MuceActivityEvent extends MuceBaseEvent {
  public final Ad ad;
  public final String tag;
  public final int type;
  public final int action;
  public final int x;
  public final int y;
  public final boolean banner;
  public final Throwable throwable;

  private MuceActivityEvent(String event, Ad ad, String tag, int type, int action, int x, int y,
      boolean banner, Throwable throwable) {
    super(event, true);
    this.ad = ad;
    this.tag = ad != null ? ad.tag : tag;
    this.type = type;
    this.action = action;
    this.x = x;
    this.y = y;
    this.banner = banner;
    this.throwable = throwable;
  }

  public static MuceActivityEvent forAd(int type, Ad ad) {
    return new MuceActivityEvent("Show", ad, null, type, 0, 0, 0, false, null);
  }

  public static MuceActivityEvent shown(int type, Ad ad) {
    return forAd(type, ad);
  }

  public static MuceActivityEvent forClick(Ad ad, int action, int x, int y, boolean banner) {
    return new MuceActivityEvent("Click", ad, null, 0, action, x, y, banner, null);
  }

  public static MuceActivityEvent clicked(Ad ad, int action, int x, int y, boolean banner) {
    return forClick(ad, action, x, y, banner);
  }

  public static MuceActivityEvent closeClicked(Ad ad, int type, String tag, int action, int x, int y, boolean banner) {
    return new MuceActivityEvent("Close", ad, tag, type, action, x, y, banner, null);
  }

  public static MuceActivityEvent forError(int type, String tag, Throwable throwable) {
    return new MuceActivityEvent("Error", null, tag, type, 0, 0, 0, false, throwable);
  }

  public static MuceActivityEvent loadFailed(int type, String tag, Throwable throwable) {
    return forError(type, tag, throwable);
  }

  public static MuceActivityEvent fromAd(Ad ad) {
    return new MuceActivityEvent("Download", ad, null, 0, 0, 0, 0, false, null);
  }
}
