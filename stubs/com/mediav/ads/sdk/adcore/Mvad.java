/*
 * STAND-IN for the mediav ad SDK (com.mediav.ads.sdk), which can't be had here. showBanner puts a
 * plain banner (a coloured bar with the word 广告, "ad") in the container and then reports to
 * the banner's listener: the ad is got when an ad space id is given, the request fails when it is
 * empty. A tap on the bar is reported as a click. No ad server is asked.
 */
package com.mediav.ads.sdk.adcore;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mediav.ads.sdk.interfaces.IMvAdEventListener;
import com.mediav.ads.sdk.interfaces.IMvBannerAd;

import java.util.ArrayList;
import java.util.List;

public final class Mvad {
	private static final List<Banner> banners = new ArrayList<Banner>();

	public static IMvBannerAd showBanner(ViewGroup container, Activity activity, String adSpaceId, boolean isTest) {
		final Banner banner = new Banner(activity);
		final boolean got = !TextUtils.isEmpty(adSpaceId);
		if (got) {
			TextView bar = new TextView(activity);
			bar.setText("\u5e7f\u544a");
			bar.setTextColor(Color.WHITE);
			bar.setBackgroundColor(Color.rgb(0, 102, 204));
			bar.setGravity(Gravity.CENTER);
			bar.setHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
			bar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (banner.listener != null && !banner.closed) {
						banner.listener.onAdviewClicked();
					}
				}
			});
			container.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		synchronized (banners) {
			banners.add(banner);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (banner.listener == null || banner.closed) {
					return;
				}
				if (got) {
					banner.listener.onAdviewGotAdSucceed();
				} else {
					banner.listener.onAdviewGotAdFail();
				}
			}
		});
		return banner;
	}

	/** Stops reporting to the activity's banners. */
	public static void unregisterAdReceiver(Context context) {
		synchronized (banners) {
			for (Banner banner : banners) {
				if (banner.context == context) {
					banner.listener = null;
				}
			}
		}
	}

	/** Closes the activity's banners and forgets them. */
	public static void activityDestroy(Activity activity) {
		synchronized (banners) {
			for (Banner banner : new ArrayList<Banner>(banners)) {
				if (banner.context == activity) {
					banner.closeAds();
					banners.remove(banner);
				}
			}
		}
	}

	private static final class Banner implements IMvBannerAd {
		final Context context;
		IMvAdEventListener listener;
		boolean closed;

		Banner(Context context) {
			this.context = context;
		}

		@Override
		public void setAdEventListener(IMvAdEventListener listener) {
			this.listener = listener;
		}

		@Override
		public void closeAds() {
			if (!closed) {
				closed = true;
				if (listener != null) {
					listener.onAdviewClosed();
				}
			}
		}
	}
}
