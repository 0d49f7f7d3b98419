package hugh.android.app.adsmogo.controller.listener;

import android.view.ViewGroup;

import hugh.android.app.adsmogo.adapter.AdsmogoBannerCustomEventPlatformAdapter;
import hugh.android.app.adsmogo.adapter.AdsmogoCustomEventPlatformEnum;

/**
 * What the host of a banner layout (AdsmogoLayout.setAdsmogoListener) hears from it. The ad
 * calls come on the UI thread; onInitFinish comes from the config loader's thread.
 */
public interface AdsmogoListener {

	/** The configuration is loaded and rotation may start. */
	void onInitFinish();

	/** A network is asked for an ad; the argument is the network's name. */
	void onRequestAd(String adName);

	/** An ad is shown in the layout. */
	void onReceiveAd(ViewGroup adView, String adName);

	/** No network of this round had an ad. */
	void onFailedReceiveAd();

	/** The first click on the ad shown now. */
	void onClickAd(String adName);

	/** Every click on the ad. */
	void onRealClickAd();

	/** The close button was touched; true when the host handles the close itself. */
	boolean onCloseAd();

	/** A dialog that an ad opened was closed. */
	void onCloseMogoDialog();

	/** The host's own adapter class for a custom event slot (ration types 81 to 83), or null. */
	Class<? extends AdsmogoBannerCustomEventPlatformAdapter> getCustomEvemtPlatformAdapterClass(
			AdsmogoCustomEventPlatformEnum platform);
}
