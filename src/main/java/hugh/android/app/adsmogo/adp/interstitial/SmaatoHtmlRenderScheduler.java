/*
 * Takes the handler from adapter.host and posts a SmaatoHtmlRenderTask that renders the HTML on
 * the adapter held in the host field. With no handler the HTML is dropped and no result is
 * reported.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.os.Handler;

final class SmaatoHtmlRenderScheduler implements Runnable {
	private SXmXaXaXtXoAdapter adapter;
	private SXmXaXaXtXoAdapter host;
	private String html;

	public SmaatoHtmlRenderScheduler(SXmXaXaXtXoAdapter host, SXmXaXaXtXoAdapter adapter, String html) {
		this.adapter = host;
		this.host = adapter;
		this.html = html;
	}

	@Override
	public final void run() {
		Handler handler = this.adapter.host.getHandler();
		if (handler != null)
			handler.post(new SmaatoHtmlRenderTask(this.host, this.html));
	}
}
