package hugh.android.app.adsmogo.adp.interstitial;

/**
 * Shows the HTML of the BeiJingMobile ad on the UI thread.
 */
final class BeiJingMobileDisplayTask implements Runnable {
	private BeiJingMobileInterstitialApiAdapter adapter;
	private String html;

	BeiJingMobileDisplayTask(BeiJingMobileInterstitialApiAdapter adapter, String html) {
		this.adapter = adapter;
		this.html = html;
	}

	@Override
	public final void run() {
		adapter.display(html);
	}
}
