package com.brarofen.ads.sdk.initsteps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.brarofen.ads.sdk.AdsSdk;
import com.brarofen.ads.sdk.events.PackageEvent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The apps installed on the device, kept current by a package receiver that also posts a
 * PackageEvent for each change. Ads for installed apps are not shown.
 */
public class InstalledPackages extends BroadcastReceiver {
  public static final Set<String> packageNames = Collections.synchronizedSet(new HashSet<String>());

  public static void init(Context context) {
    packageNames.clear();
    for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
      packageNames.add(info.packageName);
    }
    IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
    filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
    filter.addDataScheme("package");
    context.registerReceiver(new InstalledPackages(), filter);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String packageName = intent.getData().getSchemeSpecificPart();
    boolean add = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction());
    if (add) {
      packageNames.add(packageName);
    } else {
      packageNames.remove(packageName);
    }
    AdsSdk.bus.post(new PackageEvent(packageName, add));
  }
}
