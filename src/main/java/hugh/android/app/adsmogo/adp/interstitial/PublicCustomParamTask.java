/*
 * Runnable that passes two stored strings to the adapter's processParams when run. The constructor
 * always replaces their empty-string defaults.
 */
package hugh.android.app.adsmogo.adp.interstitial;

final class PublicCustomParamTask implements Runnable {

	private PublicCustomInterstitialAdapter adapter;
	
	private String first = "";
	
	private String second = "";
	
	PublicCustomParamTask(PublicCustomInterstitialAdapter adapter,String first,String second) {
		this.adapter = adapter;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void run() {
		adapter.processParams(first, second);
	}

}
