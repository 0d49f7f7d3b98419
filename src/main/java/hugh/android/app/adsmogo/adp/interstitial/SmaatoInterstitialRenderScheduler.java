/*
 * Scheduler step of the interstitial chain. It takes the handler from adapter.host and posts a
 * render task for the adapter held in host; a null handler drops the HTML with no report.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.os.Handler;

final class SmaatoInterstitialRenderScheduler implements Runnable {
	private SXmXaXaXtXoInterstitialAdapter adapter;
	private SXmXaXaXtXoInterstitialAdapter host;
	private String html;

	public SmaatoInterstitialRenderScheduler(SXmXaXaXtXoInterstitialAdapter host, SXmXaXaXtXoInterstitialAdapter adapter, String html) {
		this.adapter = host;
		this.host = adapter;
		this.html = html;
	}

	@Override
	public final void run() {
		Handler handler = this.adapter.host.getHandler();
		if (handler != null)
			handler.post(new SmaatoInterstitialRenderTask(this.host, this.html));
	}
}
