/*
 * STAND-IN: the update agent of an outside SDK, whose update server can't be reached from here.
 * Only the members the app calls: a check that finds no newer version and shows nothing.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void update(Context context) {
	}
}
