/*
 * Non-real-time "Init" event that appends caller parameters and the SDK's common parameters to the
 * network ones.
 */
package com.brarofen.ads.sdk.events;

import com.brarofen.ads.sdk.AdsSdk;

import java.util.HashMap;
import java.util.Map;

public class MuceInitEvent extends MuceBaseEvent {
  private final Map<String, String> extraParams = new HashMap<String, String>();

  public MuceInitEvent(final Map<String, String> extraParams) {
    super("Init", false);
    this.extraParams.putAll(extraParams);
    // Common parameters are copied last, so they win on a duplicate key. All of them then override
    // the network params.
    this.extraParams.putAll(AdsSdk.commonParams);
  }

  @Override
  public void addNetworkParams(Map<String, String> params) {
    super.addNetworkParams(params);
    params.putAll(extraParams);
  }
}
