/*
 * Runnable that passes the stored content string to the adapter's processContent when run, so the
 * call can be queued on another thread or handler.
 */
package hugh.android.app.adsmogo.adp.interstitial;

final class AdapterStringTask implements Runnable {

	private FXrXaXcXtXaXlAdapter adapter;
	
	private String content;
	
	public AdapterStringTask(FXrXaXcXtXaXlAdapter adapter,String content) {
		this.adapter = adapter;
		this.content = content;
	}

	@Override
	public final void run() {
		adapter.processContent(content);
	}

}
