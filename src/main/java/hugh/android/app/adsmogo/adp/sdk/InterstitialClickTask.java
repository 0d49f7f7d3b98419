/*
 * Counts an interstitial click on the thread of the handler that BaiduInterstitialListener posts
 * it to. It reaches the interstitial core through the adapter's reference.
 */
package hugh.android.app.adsmogo.adp.sdk;

import hugh.android.app.adsmogo.itl.AdsmogoInterstitialCore;

final class InterstitialClickTask implements Runnable {

	final BaiduInterstitialListener listener;

	InterstitialClickTask(BaiduInterstitialListener baiduinterstitiallistener) {
		listener = baiduinterstitiallistener;
	}

	@Override
	public final void run() {
		// Nothing is counted if the reference or the core it holds is gone.
		if (listener.adapter.adsMogoInterstitialCoreReference != null) {
			AdsmogoInterstitialCore adsmogointerstitialcore = listener.adapter.adsMogoInterstitialCoreReference.get();
			if (adsmogointerstitialcore != null)
				adsmogointerstitialcore.countClick(listener.adapter.getRation());
		}
	}
}
