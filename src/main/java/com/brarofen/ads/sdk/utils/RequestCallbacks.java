package com.brarofen.ads.sdk.utils;

/**
 * Told how a fire-and-forget request ended. DEFAULT ignores both.
 */
public class RequestCallbacks {
  public static final RequestCallbacks DEFAULT = new RequestCallbacks();

  public void onSuccess(int code) {
  }

  public void onFailure(Throwable throwable) {
  }
}
