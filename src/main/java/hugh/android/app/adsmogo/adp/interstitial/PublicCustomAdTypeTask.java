/*
 * Runnable that shows the full-screen ad through the adapter when the config's ad type is 128, and
 * does nothing for any other type.
 */
package hugh.android.app.adsmogo.adp.interstitial;

final class PublicCustomAdTypeTask implements Runnable {

	private PublicCustomInterstitialAdapter adapter;
	
	PublicCustomAdTypeTask(
			PublicCustomInterstitialAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		if (adapter.configCenter.getAdType() == 128) {
			adapter.showFullScreenAd();
		}
	}

}
