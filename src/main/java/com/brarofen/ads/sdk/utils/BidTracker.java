package com.brarofen.ads.sdk.utils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Each bid buys one showing: a bid that was shown is not allowed again. Ads without a bid are
 * always allowed.
 */
public class BidTracker {
  private final Set<String> shown = Collections.synchronizedSet(new HashSet<String>());

  public boolean isAllowed(String bidId) {
    return bidId == null || !shown.contains(bidId);
  }

  public void markShown(String bidId) {
    if (bidId != null) shown.add(bidId);
  }
}
