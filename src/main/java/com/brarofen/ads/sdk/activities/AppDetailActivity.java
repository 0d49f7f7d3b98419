/*
 * Shows the detail view for the ad passed in the intent's "ad" extra, and closes once a download
 * event arrives for the same package name. It stays on the shared bus from onCreate to onDestroy.
 */
package com.brarofen.ads.sdk.activities;

import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.brarofen.ads.sdk.AdsSdk;
import com.brarofen.ads.sdk.R;
import com.brarofen.ads.sdk.events.DownloadEvent;
import com.brarofen.ads.sdk.models.Ad;
import com.brarofen.ads.sdk.ui.AppDetail;

public class AppDetailActivity extends AppWithActionBarActivity {
  private Ad ad;

  @Subscribe
  public void onDownloadEvent(DownloadEvent event) {
    // The null check covers events that arrive after onCreate registered but then finished early
    // because no ad was given.
    if (ad != null && event.ad.packageName.equals(ad.packageName)) {
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.app_detail);
    AdsSdk.bus.register(this);
    ad = getIntent().getParcelableExtra("ad");
    if (ad == null) {
      finish();
      return;
    }
    AppDetail appDetail = (AppDetail)findViewById(R.id.wdj_ads_activity_root);
    appDetail.initAds(ad);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    AdsSdk.bus.unregister(this);
  }
}
