package com.brarofen.ads.sdk.activities;

import android.app.Activity;
import android.view.View;

/**
 * The fake action bar's back button: closes the screen.
 */
class BackButtonListener implements View.OnClickListener {
  final Activity activity;

  BackButtonListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
