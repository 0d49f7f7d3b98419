/*
 * Base for named events with a real-time flag. addNetworkParams fills a map with the media pid and
 * the current network state, read from the system connectivity service.
 */
package com.brarofen.ads.sdk.events;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.brarofen.ads.sdk.AdsSdk;

import java.util.Map;

public abstract class MuceBaseEvent {
  public final boolean realTime;
  public final String event;

  public MuceBaseEvent(String event, boolean realTime) {
    this.event = event;
    this.realTime = realTime;
  }

  public void addNetworkParams(Map<String, String> params) {
    params.put("media_pid", AdsSdk.mediaPid);
    ConnectivityManager cm = (ConnectivityManager)AdsSdk.context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo ni = cm.getActiveNetworkInfo();
    // The subtype name is added only when a network is active and reports a non-empty subtype;
    // otherwise the key is left out.
    if (ni != null && !TextUtils.isEmpty(ni.getSubtypeName())) {
      params.put("mobile_network_mode", ni.getSubtypeName());
    }
    // 0 = no network, 1 = mobile or other, 2 = wifi or wimax
    if (ni == null) {
      params.put("network_status", String.valueOf(0));
    } else {
      if (ni.getType() == ConnectivityManager.TYPE_WIFI
          || ni.getType() == ConnectivityManager.TYPE_WIMAX) {
        params.put("network_status", String.valueOf(2));
      } else {
        params.put("network_status", String.valueOf(1));
      }
    }
  }
}
