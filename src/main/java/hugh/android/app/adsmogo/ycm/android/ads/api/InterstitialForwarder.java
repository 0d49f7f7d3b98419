/*
 * Relays interstitial controller events to the AdInterstitial's listener field, read fresh on each
 * call so a listener set later takes effect; with none set the event is dropped.
 */
package hugh.android.app.adsmogo.ycm.android.ads.api;

import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdItstControllerListener;

final class InterstitialForwarder implements AdItstControllerListener {

	private AdInterstitial interstitial;

	InterstitialForwarder(AdInterstitial adInterstitial) {
		interstitial = adInterstitial;
	}

	/**
	 * Each method here forwards to the listener method of the same name, with no arguments.
	 */
	@Override
	public final void onClickItst() {
		if(interstitial.mItstListener != null){
			interstitial.mItstListener.onClickItst();
		}
	}

	@Override
	public final void onCloseItst() {
		if(interstitial.mItstListener != null){
			interstitial.mItstListener.onCloseItst();
		}
	}

	@Override
	public final void onDisplayItst() {
		if(interstitial.mItstListener != null){
			interstitial.mItstListener.onDisplayItst();
		}
	}

	@Override
	public final void onFailedToReceiveItstAd() {
		if(interstitial.mItstListener != null){
			interstitial.mItstListener.onFailedToReceiveItstAd();
		}
	}

	@Override
	public final void onReceivedItstAd() {
		if(interstitial.mItstListener != null){
			interstitial.mItstListener.onReceivedItstAd();
		}
	}
}
