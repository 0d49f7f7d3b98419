/*
 * STAND-IN for the Baidu ad SDK (com.baidu.mobads), which can't be had here. The splash puts a
 * plain block (the word 广告, "ad") over the container and tells its listener that it is shown;
 * without an app id (setAppSid), or while a test has set hasAd false, it reports that it has no
 * ad. A tap (when clicks are allowed) is reported as a click; the tap, or 3 s without one,
 * dismisses the splash. No ad server is asked.
 */
package com.baidu.mobads;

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

public class SplashAd {
	public enum SplashType {
		REAL_TIME
	}

	/** Whether the SDK has an ad to give; a test may set it false. */
	public static boolean hasAd = true;

	private static String appSid;
	private static String appSec;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ViewGroup container;
	private final SplashAdListener listener;
	private TextView block;

	public SplashAd(Activity activity, ViewGroup container, SplashAdListener listener, String adPlaceId, boolean canClick,
			SplashType type) {
		this.container = container;
		this.listener = listener;
		if (!hasAd || TextUtils.isEmpty(appSid) || container == null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					SplashAd.this.listener.onAdFailed("no ad");
				}
			});
			return;
		}
		block = new TextView(activity);
		block.setText("\u5e7f\u544a");
		block.setTextColor(Color.WHITE);
		block.setBackgroundColor(Color.rgb(51, 102, 204));
		block.setGravity(Gravity.CENTER);
		if (canClick) {
			block.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SplashAd.this.listener.onAdClick();
					dismiss();
				}
			});
		}
		container.addView(block, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		handler.post(new Runnable() {
			@Override
			public void run() {
				SplashAd.this.listener.onAdPresent();
			}
		});
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dismiss();
			}
		}, 3000);
	}

	public static void setAppSid(Context context, String sid) {
		appSid = sid;
	}

	public static void setAppSec(Context context, String sec) {
		appSec = sec;
	}

	private void dismiss() {
		if (block.getParent() == null) {
			return;
		}
		container.removeView(block);
		listener.onAdDismissed();
	}
}
