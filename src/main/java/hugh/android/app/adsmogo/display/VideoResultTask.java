/*
 * Runnable started when the video is prepared: after a one-second wait it reports a successful
 * video result to the adapter registered under the web view's sendCount.
 */
package hugh.android.app.adsmogo.display;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.itl.InterstitialAdapterRegistry;

import java.util.HashMap;

final class VideoResultTask implements Runnable {

	private VideoPreparedListener listener;

	VideoResultTask(VideoPreparedListener videopreparedlistener) {
		listener = videopreparedlistener;
	}

	@Override
	public final void run() {
		try {
			// An interrupt only prints the trace; the lookup still runs.
			Thread.sleep(1000L);
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
		InterstitialAdapterRegistry.getInstance();
		HashMap hashmap = InterstitialAdapterRegistry.getAdapterMap();
		if (hashmap != null && hashmap.containsKey(listener.webView.sendCount)) {
			// get, not remove: the adapter stays registered so the close or completion listener
			// can still send end and close results.
			AdsmogoAdapter adsmogoadapter1 = (AdsmogoAdapter) hashmap.get(listener.webView.sendCount);
			if (adsmogoadapter1 != null)
				adsmogoadapter1.onInterstitialVideoSendResult(true);
		}
	}
}
