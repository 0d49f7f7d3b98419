/*
 * STAND-IN for the Baidu ad SDK (com.baidu.mobads), which can't be had here: what a SplashAd
 * tells its listener.
 */
package com.baidu.mobads;

public interface SplashAdListener {
	void onAdPresent();

	void onAdDismissed();

	void onAdFailed(String reason);

	void onAdClick();
}
