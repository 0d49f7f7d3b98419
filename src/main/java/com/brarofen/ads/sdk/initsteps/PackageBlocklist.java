package com.brarofen.ads.sdk.initsteps;

import org.json.JSONArray;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Packages that the ad server says never to promote, from the "blocklist" of its config.
 */
public class PackageBlocklist {
  public static final Set<String> packageNames = Collections.synchronizedSet(new HashSet<String>());

  public static void load(JSONArray blocklist) {
    packageNames.clear();
    for (int i = 0; blocklist != null && i < blocklist.length(); i++) {
      packageNames.add(blocklist.optString(i));
    }
  }
}
