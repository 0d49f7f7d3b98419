package com.brarofen.ads.sdk.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarofen.ads.sdk.R;
import com.brarofen.ads.sdk.models.Ad;
import com.brarofen.ads.sdk.requests.ImpressionRequest;
import com.brarofen.ads.sdk.utils.AdClickHandler;
import com.brarofen.ads.sdk.utils.AdViewBinders;
import com.brarofen.ads.sdk.utils.RequestCallbacks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of the app wall (layout app_list_item). Each app's impression is sent the first time its
 * row is shown.
 */
class AppWallAdapter extends BaseAdapter {
  final List<Ad> ads = new ArrayList<Ad>();
  private final Set<Ad> impressionsSent = new HashSet<Ad>();
  private final LayoutInflater inflater;

  AppWallAdapter(Context context) {
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
    return ads.size();
  }

  @Override
  public Ad getItem(int position) {
    return ads.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View row = convertView != null ? convertView : inflater.inflate(R.layout.app_list_item, parent, false);
    final Ad ad = ads.get(position);
    AdViewBinders.ICON.bind(ad, row);
    AdViewBinders.TITLE.bind(ad, row);
    AdViewBinders.INFO.bind(ad, row);
    AdViewBinders.ACTION.bind(ad, row);
    row.findViewById(R.id.wdj_ad_install).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AdClickHandler.handleClick(ad, 0, 0, false);
      }
    });
    if (impressionsSent.add(ad) && !TextUtils.isEmpty(ad.imprUrl)) {
      new ImpressionRequest(ad.imprUrl).send(RequestCallbacks.DEFAULT);
    }
    return row;
  }
}
