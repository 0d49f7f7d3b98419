package com.brarofen.ads.sdk.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarofen.ads.sdk.Ads;
import com.brarofen.ads.sdk.R;
import com.brarofen.ads.sdk.initsteps.InstalledPackages;
import com.brarofen.ads.sdk.initsteps.PackageBlocklist;
import com.brarofen.ads.sdk.models.Ad;
import com.brarofen.ads.sdk.utils.AdLoader;
import com.brarofen.ads.sdk.utils.AdLoaderListener;

import java.util.List;

/**
 * The app wall that Ads.showAppWall opens: the apps offered for the wall key (extra "tag") in a
 * list under the fake action bar. A tap on an app opens its detail screen; its install button
 * starts the download.
 */
public class AppWallActivity extends AppWithActionBarActivity implements AdLoaderListener, AdapterView.OnItemClickListener {
  // How many apps the wall asks for
  static final int PAGE_SIZE = 50;

  AppWallAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ListView list = new ListView(this);
    adapter = new AppWallAdapter(this);
    list.setAdapter(adapter);
    list.setOnItemClickListener(this);
    setContentView(list);
    ((TextView) findViewById(android.R.id.title)).setText(R.string.app_wall_action_bar_title);
    new AdLoader(Ads.AdFormat.appwall, getIntent().getStringExtra("tag"), null, this).load(0, PAGE_SIZE);
  }

  @Override
  public void onGotAds(List<Ad> ads, int start, int count) {
    for (Ad ad : ads) {
      if (!InstalledPackages.packageNames.contains(ad.packageName)
          && !PackageBlocklist.packageNames.contains(ad.packageName)) {
        adapter.ads.add(ad);
      }
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onGotEof(String reason, Throwable throwable) {
    // The wall stays as it is; an empty wall shows no apps.
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(this, AppDetailActivity.class);
    intent.putExtra("ad", adapter.getItem(position));
    startActivity(intent);
  }
}
