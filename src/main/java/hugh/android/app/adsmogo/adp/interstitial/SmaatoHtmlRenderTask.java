/*
 * Last step of the fetch chain: runs renderHtml with the fetched HTML on the thread of the handler
 * it was posted to.
 */
package hugh.android.app.adsmogo.adp.interstitial;

final class SmaatoHtmlRenderTask implements Runnable {
	private SXmXaXaXtXoAdapter adapter;
	private String html;

	public SmaatoHtmlRenderTask(SXmXaXaXtXoAdapter adapter, String html) {
		this.adapter = adapter;
		this.html = html;
	}

	@Override
	public final void run() {
		this.adapter.renderHtml(this.html);
	}
}
