package com.brarofen.ads.sdk.utils;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.ads.sdk.AdsSdk;
import com.brarofen.ads.sdk.R;
import com.brarofen.ads.sdk.download.DownloadTask;
import com.brarofen.ads.sdk.initsteps.InstalledPackages;
import com.brarofen.ads.sdk.models.Ad;

/**
 * Puts one part of an ad into the view with that part's id, inside a layout or a dialog. A layout
 * without that view is left alone. The upper-case names are the same binders under the names that
 * the interstitial code uses.
 */
public enum AdViewBinders {
  icon(R.id.wdj_ad_icon) {
    @Override
    void bindView(Ad ad, View view) {
      AdsSdk.picasso.load(ad.iconPath).into((ImageView) view);
    }
  },
  title(R.id.wdj_ad_title) {
    @Override
    void bindView(Ad ad, View view) {
      ((TextView) view).setText(ad.title);
    }
  },
  description(R.id.wdj_ad_description) {
    @Override
    void bindView(Ad ad, View view) {
      ((TextView) view).setText(ad.description);
    }
  },
  info(R.id.wdj_ad_sub_title) {
    @Override
    void bindView(Ad ad, View view) {
      ((TextView) view).setText(ad.subTitle);
    }
  },
  bannerImage(R.id.wdj_ad_interstitial_banner_img) {
    @Override
    void bindView(Ad ad, View view) {
      boolean hasBanner = ad.banner != null && ad.banner.length > 0;
      view.setVisibility(hasBanner ? View.VISIBLE : View.GONE);
      if (hasBanner) AdsSdk.picasso.load(ad.banner[0]).into((ImageView) view);
    }
  },
  // The screenshots, one image each
  detailImage(R.id.wdj_ad_screen_shot_container) {
    @Override
    void bindView(Ad ad, View view) {
      ViewGroup container = (ViewGroup) view;
      container.removeAllViews();
      for (String screenshot : ad.screenshots) {
        ImageView image = new ImageView(view.getContext());
        image.setAdjustViewBounds(true);
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdsSdk.picasso.load(screenshot).into(image);
      }
      view.setVisibility(ad.screenshots.length > 0 ? View.VISIBLE : View.GONE);
    }
  },
  // The install button; its word follows the app's state
  actionButton(R.id.wdj_ad_install) {
    @Override
    void bindView(Ad ad, View view) {
      int text = R.string.install;
      if (InstalledPackages.packageNames.contains(ad.packageName)) {
        text = R.string.installed;
      } else if (DownloadTask.isDownloading(ad)) {
        text = R.string.downloading;
      }
      ((TextView) view).setText(text);
    }
  };

  public static final AdViewBinders ICON = icon;
  public static final AdViewBinders TITLE = title;
  public static final AdViewBinders DESCRIPTION = description;
  public static final AdViewBinders INFO = info;
  public static final AdViewBinders ACTION = actionButton;

  private final int viewId;

  AdViewBinders(int viewId) {
    this.viewId = viewId;
  }

  abstract void bindView(Ad ad, View view);

  public int viewId() {
    return viewId;
  }

  public void bind(Ad ad, View root) {
    View view = root == null ? null : root.findViewById(viewId);
    if (view != null) bindView(ad, view);
  }

  public void bindDialog(Ad ad, Dialog dialog) {
    View view = dialog.findViewById(viewId);
    if (view != null) bindView(ad, view);
  }
}
