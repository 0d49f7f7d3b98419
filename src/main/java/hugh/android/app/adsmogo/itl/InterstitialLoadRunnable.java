package hugh.android.app.adsmogo.itl;

import hugh.android.app.adsmogo.controller.audience.AudienceSender;

/**
 * Sends the audience data of the interstitial's app once its configuration is loaded.
 */
final class InterstitialLoadRunnable implements Runnable {

	private AdsmogoInterstitial interstitial;

	InterstitialLoadRunnable(AdsmogoInterstitial interstitial) {
		this.interstitial = interstitial;
	}

	@Override
	public final void run() {
		new AudienceSender(interstitial).sendAudience();
	}
}
