package com.brarofen.ads.sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarofen.ads.sdk.Ads;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One promoted app as the ad server lists it. Parcelable, so it travels in the "ad" extra and
 * through the download manager. Two ads are equal when they name the same APK (md5).
 */
public class Ad implements Parcelable {
  public String packageName;
  // The ad slot that loaded this ad
  public String tag;
  // MD5 of the APK; it names the app's file
  public String md5;
  public String iconPath;
  public String title;
  public String description;
  // A short line under the title, such as the size and download count
  public String subTitle;
  public String imprUrl;
  public String bidId;
  public String downloadUrl;
  public String[] banner;
  public String[] screenshots;
  public Ads.AdFormat adFormat;

  public Ad() {
  }

  public static Ad fromJson(JSONObject json, Ads.AdFormat adFormat, String tag) {
    Ad ad = new Ad();
    ad.adFormat = adFormat;
    ad.tag = tag;
    ad.packageName = json.optString("package_name");
    ad.md5 = json.optString("md5");
    ad.iconPath = json.optString("icon", null);
    ad.title = json.optString("title");
    ad.description = json.optString("description");
    ad.subTitle = json.optString("sub_title");
    ad.imprUrl = json.optString("impr_url");
    ad.bidId = json.optString("bid_id", null);
    ad.downloadUrl = json.optString("download_url");
    ad.banner = strings(json.optJSONArray("banner"));
    ad.screenshots = strings(json.optJSONArray("screenshots"));
    return ad;
  }

  private static String[] strings(JSONArray array) {
    String[] values = new String[array == null ? 0 : array.length()];
    for (int i = 0; i < values.length; i++) {
      values[i] = array.optString(i);
    }
    return values;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Ad && String.valueOf(md5).equals(((Ad) o).md5);
  }

  @Override
  public int hashCode() {
    return String.valueOf(md5).hashCode();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(packageName);
    out.writeString(tag);
    out.writeString(md5);
    out.writeString(iconPath);
    out.writeString(title);
    out.writeString(description);
    out.writeString(subTitle);
    out.writeString(imprUrl);
    out.writeString(bidId);
    out.writeString(downloadUrl);
    out.writeStringArray(banner);
    out.writeStringArray(screenshots);
    out.writeString(adFormat == null ? null : adFormat.name());
  }

  public static final Parcelable.Creator<Ad> CREATOR = new Parcelable.Creator<Ad>() {
    @Override
    public Ad createFromParcel(Parcel in) {
      Ad ad = new Ad();
      ad.packageName = in.readString();
      ad.tag = in.readString();
      ad.md5 = in.readString();
      ad.iconPath = in.readString();
      ad.title = in.readString();
      ad.description = in.readString();
      ad.subTitle = in.readString();
      ad.imprUrl = in.readString();
      ad.bidId = in.readString();
      ad.downloadUrl = in.readString();
      ad.banner = in.createStringArray();
      ad.screenshots = in.createStringArray();
      String format = in.readString();
      ad.adFormat = format == null ? null : Ads.AdFormat.valueOf(format);
      return ad;
    }

    @Override
    public Ad[] newArray(int size) {
      return new Ad[size];
    }
  };
}
