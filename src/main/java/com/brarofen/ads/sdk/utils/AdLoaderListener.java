package com.brarofen.ads.sdk.utils;

import com.brarofen.ads.sdk.models.Ad;

import java.util.List;

/**
 * Told on the main thread what an AdLoader got: count ads starting at index start, or the end of
 * the list (or a failure) at the requested index.
 */
public interface AdLoaderListener {
  void onGotAds(List<Ad> ads, int start, int count);

  void onGotEof(String reason, Throwable throwable);
}
