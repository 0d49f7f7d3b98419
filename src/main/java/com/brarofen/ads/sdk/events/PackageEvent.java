package com.brarofen.ads.sdk.events;

/**
 * An app was installed (add) or removed on the device.
 */
public class PackageEvent {
  public final String packageName;
  public final boolean add;

  public PackageEvent(String packageName, boolean add) {
    this.packageName = packageName;
    this.add = add;
  }
}
