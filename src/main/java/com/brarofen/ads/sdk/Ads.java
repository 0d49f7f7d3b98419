package com.brarofen.ads.sdk;

import android.app.Activity;
import android.content.Intent;

import com.brarofen.ads.sdk.activities.AppWallActivity;

/**
 * Entry points for the host app. AdsSdk.init must have run first.
 */
public class Ads {

  public enum AdFormat {
    banner, interstitial, appwall
  }

  /**
   * Opens the app wall: the list of apps that the ad server offers for the given wall key.
   */
  public static void showAppWall(Activity activity, String key) {
    Intent intent = new Intent(activity, AppWallActivity.class);
    intent.putExtra("tag", key);
    activity.startActivity(intent);
  }
}
