package hugh.android.app.adsmogo.adapter;

import hugh.android.app.adsmogo.util.L;

import java.util.TimerTask;

/**
 * 
 * 
 * Handle the close time out actions 
 *
 */
final class CloseTimerTask extends TimerTask {
	/**
	 * Strong reference: the adapter stays reachable until the timer is cancelled or the task runs.
	 */
	private AdsmogoInterstitialCustomEventPlatformAdapter adapter;

	/**
	 * Constructor of class <code>CloseTimerTask</code>
	 * 
	 * @param adapter interstitial adapter to close
	 */
	CloseTimerTask(AdsmogoInterstitialCustomEventPlatformAdapter adapter) {
		{
			this.adapter = adapter;
		}
	}

	@Override
	public final void run() {
		// Runs on the Timer thread, not the UI thread. It clears the timer reference before
		// reporting the close.
		L.d("AdsMOGO SDK", "AdsmogoInterstitialCustomEventPlatform colseedTimeOut");
		adapter.cancelCloseTimer();
		adapter.sendInterstitialCloseed(false);
	}
}
