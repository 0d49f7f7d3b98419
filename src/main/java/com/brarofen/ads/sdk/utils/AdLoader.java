package com.brarofen.ads.sdk.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.brarofen.ads.sdk.Ads;
import com.brarofen.ads.sdk.AdsSdk;
import com.brarofen.ads.sdk.models.Ad;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads the ads of one slot a page at a time. The ad server lists the slot's ads:
 * GET ads/{format}/{tag}?media_pid=..&(common params)&(options), answered with {"ads":[...]}; a
 * page is the part of that list from start, count ads at most. A start past the end, an error
 * status or a failure is the end of the list. The listener is called on the main thread, because
 * it updates views.
 */
public class AdLoader {

  /** The same listener, under the name that the interstitial code uses. */
  public interface AdLoaderListener extends com.brarofen.ads.sdk.utils.AdLoaderListener {
  }

  public final Ads.AdFormat adFormat;
  public final String adTag;
  public final String tag;
  public final Map<String, String> options;
  public final Map<String, String> requestParams;
  private final com.brarofen.ads.sdk.utils.AdLoaderListener listener;
  private final Handler handler = new Handler(Looper.getMainLooper());

  public AdLoader(Ads.AdFormat adFormat, String tag, Map<String, String> options,
      com.brarofen.ads.sdk.utils.AdLoaderListener listener) {
    this.adFormat = adFormat;
    this.adTag = tag;
    this.tag = tag;
    this.options = options;
    this.requestParams = options;
    this.listener = listener;
  }

  public void load(final int start, final int count) {
    Uri.Builder url = Uri.parse(AdsSdk.SERVER).buildUpon().appendPath("ads")
        .appendPath(adFormat.name()).appendPath(tag)
        .appendQueryParameter("media_pid", AdsSdk.mediaPid);
    for (Map.Entry<String, String> param : AdsSdk.commonParams.entrySet()) {
      url.appendQueryParameter(param.getKey(), param.getValue());
    }
    if (options != null) {
      for (Map.Entry<String, String> param : options.entrySet()) {
        url.appendQueryParameter(param.getKey(), param.getValue());
      }
    }
    Request request = new Request.Builder().url(url.build().toString()).build();
    AdsSdk.httpClient.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Request request, IOException e) {
        deliverEof(e.toString(), e);
      }

      @Override
      public void onResponse(Response response) {
        try {
          if (!response.isSuccessful()) {
            response.body().close();
            deliverEof("HTTP " + response.code(), null);
            return;
          }
          JSONArray array = new JSONObject(response.body().string()).getJSONArray("ads");
          List<Ad> ads = new ArrayList<Ad>();
          for (int i = start; i < array.length() && i < start + count; i++) {
            ads.add(Ad.fromJson(array.getJSONObject(i), adFormat, tag));
          }
          if (ads.isEmpty()) {
            deliverEof("no more ads", null);
          } else {
            deliverAds(ads, start);
          }
        } catch (Exception e) {
          deliverEof(e.toString(), e);
        }
      }
    });
  }

  private void deliverAds(final List<Ad> ads, final int start) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        listener.onGotAds(ads, start, ads.size());
      }
    });
  }

  private void deliverEof(final String reason, final Throwable throwable) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        listener.onGotEof(reason, throwable);
      }
    });
  }
}
