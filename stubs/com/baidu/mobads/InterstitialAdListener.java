/*
 * STAND-IN for the Baidu ad SDK (com.baidu.mobads), which can't be had here: what an
 * InterstitialAd tells its listener.
 */
package com.baidu.mobads;

public interface InterstitialAdListener {
	void onAdClick(InterstitialAd ad);

	void onAdDismissed();

	void onAdFailed(String reason);

	void onAdPresent();

	void onAdReady();
}
