package hugh.android.app.adsmogo.ycm.android.ads.api;

import android.app.Activity;

import hugh.android.app.adsmogo.ycm.android.ads.controller.AdItstController;

/**
 * Interstitial ad. Wraps an AdItstController and forwards its events to an
 * AdInterstitialListener.
 */
public class AdInterstitial {

	/**
	 * Created once in the constructor and never replaced.
	 */
	private AdItstController mController;
	/**
	 * Package-private so InterstitialForwarder can read it; null means events are dropped.
	 */
	AdInterstitialListener mItstListener;

	public AdInterstitial(Activity activity, String keyCode) {
		mController = new AdItstController(activity, keyCode);
		initListener();
	}

	private void initListener() {
		// Events are forwarded to whatever listener is set when they fire, not when this runs.
		mController.setAdItstControllerListener(new InterstitialForwarder(
				AdInterstitial.this));
	}

	public void setAdInterstitialListener(AdInterstitialListener itstListener) {
		mItstListener = itstListener;
	}

	/**
	 * Show Interstitial ad.
	 */
	public final void showItst() {
		mController.showItst();
	}

	/**
	 * It will start the requesting logic according to ad settings.
	 */

	public final void start() {
		mController.start();
	}

	/**
	 * It will stop the requesting logic according to ad settings.
	 */

	public final void stop() {
		mController.stop();
	}
}
