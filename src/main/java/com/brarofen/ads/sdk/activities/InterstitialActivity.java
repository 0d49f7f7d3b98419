/*
 * Full-screen interstitial for the ad tag in the intent's "tag" extra. It closes when the bus
 * reports no ads for that tag or a running download of an ad with that tag. Every call to finish
 * plays a fade transition instead of the default one.
 */
package com.brarofen.ads.sdk.activities;

import android.app.Activity;
import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.brarofen.ads.sdk.AdsSdk;
import com.brarofen.ads.sdk.R;
import com.brarofen.ads.sdk.events.AdNoAdsFoundEvent;
import com.brarofen.ads.sdk.events.DownloadEvent;
import com.brarofen.ads.sdk.ui.InterstitialView;

public class InterstitialActivity extends Activity {
  private String tag;

  @Subscribe
  public void onAdNoAdsFoundEvent(AdNoAdsFoundEvent event) {
    if (event.tag.equals(tag)) {
      finish();
    }
  }

  @Subscribe
  public void onDownloadEvent(DownloadEvent event) {
    // Only a running download closes the screen; other download events for the same tag are
    // ignored.
    if (event.running && event.ad.tag.equals(tag)) {
      finish();
    }
  }

  @Override
  public void finish() {
    super.finish();
    // Called right after super.finish(), which is when the platform applies an overridden exit
    // animation.
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.interstitial);
    AdsSdk.bus.register(this);
    tag = getIntent().getStringExtra("tag");
    InterstitialView view = (InterstitialView)findViewById(R.id.wdj_ads_activity_root);
    view.initAds(tag);
    view.setCloseButtonClickListener(new CloseButtonListener(this));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    AdsSdk.bus.unregister(this);
  }
}
