package com.brarofen.ads.sdk.requests;

import com.brarofen.ads.sdk.AdsSdk;
import com.brarofen.ads.sdk.utils.RequestCallbacks;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Reports that an ad was shown: a GET of the ad's impression URL, in the background.
 */
public class ImpressionRequest {
  private final String url;

  public ImpressionRequest(String url) {
    this.url = url;
  }

  public void send(final RequestCallbacks callbacks) {
    Request request = new Request.Builder().url(url).build();
    AdsSdk.httpClient.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Request request, IOException e) {
        callbacks.onFailure(e);
      }

      @Override
      public void onResponse(Response response) throws IOException {
        response.body().close();
        callbacks.onSuccess(response.code());
      }
    });
  }
}
