/*
 * STAND-IN for the Baidu ad SDK (com.baidu.mobads), which can't be had here: what a banner
 * AdView tells its listener.
 */
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
	void onAdReady(AdView adView);

	void onAdShow(JSONObject info);

	void onAdClick(JSONObject info);

	void onAdFailed(String reason);

	void onAdSwitch();

	void onVideoStart();

	void onVideoFinish();

	void onVideoClickAd();

	void onVideoClickClose();

	void onVideoClickReplay();

	void onVideoError();
}
