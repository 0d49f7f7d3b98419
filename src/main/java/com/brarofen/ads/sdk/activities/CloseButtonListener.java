package com.brarofen.ads.sdk.activities;

import android.view.View;

/**
 * The interstitial's close button: closes the screen.
 */
class CloseButtonListener implements View.OnClickListener {
  final InterstitialActivity activity;

  CloseButtonListener(InterstitialActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
