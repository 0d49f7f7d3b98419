/*
 * STAND-IN for the mediav ad SDK (com.mediav.ads.sdk), which can't be had here: the events a
 * banner reports to its host.
 */
package com.mediav.ads.sdk.interfaces;

public interface IMvAdEventListener {
	void onAdviewGotAdSucceed();

	void onAdviewGotAdFail();

	void onAdviewClicked();

	void onAdviewIntoLandpage();

	void onAdviewDismissedLandpage();

	void onAdviewDestroyed();

	void onAdviewClosed();
}
