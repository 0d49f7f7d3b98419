/*
 * STAND-IN for the Baidu ad SDK (com.baidu.mobads), which can't be had here. loadAd tells the
 * listener that the ad is ready, or, without an app id (setAppSid) or while a test has set
 * AdView.hasAd false, that there is none. showAd shows a plain full-screen dialog (the word 广告,
 * "ad", and a close button 关闭); a tap on the word is a click, the close button or the back key
 * dismisses it. No ad server is asked.
 */
package com.baidu.mobads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InterstitialAd {
	private static String appSid;
	private static String appSec;

	private InterstitialAdListener listener;
	private boolean ready;

	public InterstitialAd(Context context) {
	}

	public static void setAppSid(Context context, String sid) {
		appSid = sid;
	}

	public static void setAppSec(Context context, String sec) {
		appSec = sec;
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		ready = AdView.hasAd && !TextUtils.isEmpty(appSid);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (ready) {
					listener.onAdReady();
				} else {
					listener.onAdFailed("no ad");
				}
			}
		});
	}

	public void showAd(Activity activity) {
		if (!ready) {
			return;
		}
		ready = false;
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.VERTICAL);
		TextView close = new TextView(activity);
		close.setText("\u5173\u95ed");
		close.setGravity(Gravity.RIGHT);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		TextView ad = new TextView(activity);
		ad.setText("\u5e7f\u544a");
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(Color.rgb(204, 51, 51));
		ad.setGravity(Gravity.CENTER);
		ad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onAdClick(InterstitialAd.this);
				}
			}
		});
		content.addView(close);
		content.addView(ad, new LinearLayout.LayoutParams(-1, -1));
		dialog.setContentView(content);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				if (listener != null) {
					listener.onAdDismissed();
				}
			}
		});
		dialog.show();
		if (listener != null) {
			listener.onAdPresent();
		}
	}
}
