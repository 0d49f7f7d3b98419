/*
 * STAND-IN: the analytics agent of an outside SDK. Its served release lacks updateOnlineConfig and
 * getConfigParams, which the app calls, and its servers can't be reached from here. This plain
 * stand-in has only the members the app calls; no online parameter ever arrives, so each reads "".
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/** Would fetch the online parameters; no config server answers here. */
	public static void updateOnlineConfig(Context context) {
	}

	/** The online parameter named key: "" as none was received. */
	public static String getConfigParams(Context context, String key) {
		return "";
	}
}
