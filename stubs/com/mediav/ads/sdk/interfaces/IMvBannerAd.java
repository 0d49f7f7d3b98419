/*
 * STAND-IN for the mediav ad SDK (com.mediav.ads.sdk), which can't be had here: a banner that
 * Mvad.showBanner put in a container.
 */
package com.mediav.ads.sdk.interfaces;

public interface IMvBannerAd {
	void setAdEventListener(IMvAdEventListener listener);

	void closeAds();
}
