/*
 * Relays banner controller events to the AdView's listener, reading mBannerListener at each event
 * so a listener set or replaced later is used, and passing the AdView itself as the argument.
 */
package hugh.android.app.adsmogo.ycm.android.ads.api;

import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdBannerControllerListener;

final class BannerForwarder implements AdBannerControllerListener {
    
    private AdView adView; 
    
    BannerForwarder(AdView view){
        adView = view;
    }

	@Override
	public final void onBannerFailedToReceiveAd() {
		// With no listener set, the event is dropped.
		if(adView.mBannerListener!=null){
			adView.mBannerListener.onFailedToReceiveAd(adView);
		}
	}

	@Override
	public final void onBannerReceived() {
		if(adView.mBannerListener!=null){
			adView.mBannerListener.onReceiveAd(adView);
		}
	}

	@Deprecated
	@Override
	public final void onClickBanner() {
		if(adView.mBannerListener!=null){
			adView.mBannerListener.onClickBanner(adView);
		}
	}

}
