/*
 * STAND-IN for the Baidu ad SDK (com.baidu.mobads), which can't be had here: puts a banner
 * AdView with the listener in the container, with the layout parameters given.
 */
package com.baidu.mobads;

import android.content.Context;
import android.view.ViewGroup;

public class AdService {
	private static String channelId;

	private final AdView adView;

	public AdService(Context context, ViewGroup container, ViewGroup.LayoutParams params, AdViewListener listener) {
		adView = new AdView(context);
		adView.setListener(listener);
		container.addView(adView, params);
	}

	public static void setChannelId(String id) {
		channelId = id;
	}

	public void destroy() {
		adView.destroy();
	}
}
