package com.brarofen.ads.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.brarofen.ads.sdk.initsteps.InstalledPackages;
import com.brarofen.ads.sdk.initsteps.PackageBlocklist;
import com.brarofen.ads.sdk.models.Banner;
import com.brarofen.ads.sdk.utils.BidTracker;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The SDK's shared state. init fills it once per process, before any ad view is built.
 */
public class AdsSdk {
  // The ad server
  public static final String SERVER = "http://ads.brarofen.example/";

  public static Bus bus;
  public static Picasso picasso;
  public static OkHttpClient httpClient;
  public static Context context;
  public static String mediaPid;
  public static Map<String, String> commonParams;
  public static Config config;
  public static BidTracker bidTracker;

  /** The slot settings that the ad server gives. */
  public static class Config {
    public final Map<String, Banner> bannerConfig = new HashMap<String, Banner>();
  }

  /**
   * Starts the SDK: the event bus, the HTTP client and image loader, the installed packages, and
   * the config and blocklist from the ad server. It blocks on the network, so call it off the main
   * thread. A second call with the same application does nothing.
   */
  public static synchronized void init(Context context) {
    Context app = context.getApplicationContext();
    if (AdsSdk.context == app) return;
    AdsSdk.context = app;
    // Downloads and the binder post from their own threads.
    bus = new Bus(ThreadEnforcer.ANY);
    httpClient = new OkHttpClient();
    httpClient.setCache(new Cache(new File(app.getCacheDir(), "brarofen-http"), 10 * 1024 * 1024));
    picasso = new Picasso.Builder(app).downloader(new OkHttpDownloader(httpClient)).build();
    mediaPid = app.getPackageName();
    commonParams = new HashMap<String, String>();
    commonParams.put("package_name", app.getPackageName());
    commonParams.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
    try {
      PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
      commonParams.put("version_code", String.valueOf(info.versionCode));
    } catch (PackageManager.NameNotFoundException e) {
      Log.d("AdsSdk", "no package info", e);
    }
    bidTracker = new BidTracker();
    InstalledPackages.init(app);
    config = loadConfig();
  }

  private static Config loadConfig() {
    Config config = new Config();
    try {
      Request request = new Request.Builder().url(SERVER + "config?media_pid=" + mediaPid).build();
      Response response = httpClient.newCall(request).execute();
      JSONObject json = new JSONObject(response.body().string());
      JSONObject banners = json.optJSONObject("banner");
      if (banners != null) {
        for (Iterator<String> keys = banners.keys(); keys.hasNext(); ) {
          String tag = keys.next();
          JSONObject banner = banners.getJSONObject(tag);
          config.bannerConfig.put(tag, new Banner(banner.optInt("delay"), banner.optInt("period")));
        }
      }
      PackageBlocklist.load(json.optJSONArray("blocklist"));
    } catch (Exception e) {
      // Without a config no banner slot is known; the other ads still load.
      Log.d("AdsSdk", "config load failed", e);
    }
    return config;
  }
}
