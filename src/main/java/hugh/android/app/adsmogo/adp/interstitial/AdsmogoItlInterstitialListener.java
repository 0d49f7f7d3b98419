/*
 * Forwards interstitial dialog events to the adapter: a show reports success, a dismiss reports a
 * close, and a click sends a click count and a close notice, then opens the adapter's s2s click
 * data.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.content.DialogInterface;

import hugh.android.app.adsmogo.itl.InterstitialDialogListener;

final class AdsmogoItlInterstitialListener implements InterstitialDialogListener {

	private AdsmogoItlAdapter adapter;
	
	AdsmogoItlInterstitialListener(AdsmogoItlAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onAdClicked() {
		// Order matters here: the click count and the close notice go out before handleClick opens
		// the target.
		adapter.sendInterstitialClickCount();
		adapter.sendInterstitialCloseed(false);
		adapter.handleClick(adapter.s2sData.getClk());
	}

	@Override
	public final void onDismissed() {
		adapter.sendInterstitialCloseed(false);
	}

	@Override
	public void onShow(DialogInterface dialog) {
		adapter.sendInterstitialShowSucceed();
	}
}
