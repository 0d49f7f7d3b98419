package hugh.android.app.adsmogo.adp.interstitial;

/**
 * Shows the page of the LmMob ad on the UI thread.
 */
final class LmMobHtmlLoader implements Runnable {
	private LmMobInterstitialAdapter adapter;
	private String html;

	LmMobHtmlLoader(LmMobInterstitialAdapter adapter, String html) {
		this.adapter = adapter;
		this.html = html;
	}

	@Override
	public final void run() {
		adapter.loadHtml(html);
	}
}
