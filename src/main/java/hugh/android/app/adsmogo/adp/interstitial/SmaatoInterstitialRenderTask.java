/*
 * Final step of the interstitial chain: on the handler's thread, passes the fetched HTML to the
 * adapter's renderHtml.
 */
package hugh.android.app.adsmogo.adp.interstitial;

final class SmaatoInterstitialRenderTask implements Runnable {
	private SXmXaXaXtXoInterstitialAdapter adapter;
	private String html;

	public SmaatoInterstitialRenderTask(SXmXaXaXtXoInterstitialAdapter adapter, String html) {
		this.adapter = adapter;
		this.html = html;
	}

	@Override
	public final void run() {
		this.adapter.renderHtml(this.html);
	}
}
