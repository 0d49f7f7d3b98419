/*
 * Runnable that calls the adapter's requestAd with the stored ration's key, so the request runs on
 * whatever thread executes it.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import hugh.android.app.adsmogo.model.obj.Ration;

final class RationRequestTask implements Runnable {

	private FXrXaXcXtXaXlAdapter adapter;
	
	private Ration ration;
	
	public RationRequestTask(FXrXaXcXtXaXlAdapter adapter,Ration ration) {
		this.adapter = adapter;
		this.ration = ration;
	}

	@Override
	public final void run() {
		adapter.requestAd(ration.key);
	}

}
