/*
 * STAND-IN for the Baidu ad SDK (com.baidu.mobads), which can't be had here. Once in a window
 * the banner shows a plain bar (the word 广告, "ad") and tells its listener that the ad is ready
 * and shown; without an app id (setAppSid), or while a test has set hasAd false, it reports that
 * it has no ad. A tap on the bar is reported as a click. No ad server is asked.
 */
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class AdView extends RelativeLayout {
	/** Whether the SDK has an ad to give; a test may set it false. */
	public static boolean hasAd = true;

	private static String appSid;
	private static String appSec;

	private AdViewListener listener;
	private boolean requested;

	public AdView(Context context) {
		super(context);
	}

	public static void setAppSid(Context context, String sid) {
		appSid = sid;
	}

	public static void setAppSec(Context context, String sec) {
		appSec = sec;
	}

	public void setListener(AdViewListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (requested) {
			return;
		}
		requested = true;
		final boolean got = hasAd && !TextUtils.isEmpty(appSid);
		if (got) {
			TextView bar = new TextView(getContext());
			bar.setText("\u5e7f\u544a");
			bar.setTextColor(Color.WHITE);
			bar.setBackgroundColor(Color.rgb(204, 51, 51));
			bar.setGravity(Gravity.CENTER);
			bar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onAdClick(new JSONObject());
					}
				}
			});
			addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (got) {
					listener.onAdReady(AdView.this);
					listener.onAdShow(new JSONObject());
				} else {
					listener.onAdFailed("no ad");
				}
			}
		});
	}

	public void destroy() {
		listener = null;
		removeAllViews();
	}
}
