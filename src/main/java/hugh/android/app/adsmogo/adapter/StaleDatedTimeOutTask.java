package hugh.android.app.adsmogo.adapter;

import java.util.TimerTask;

/**
 * 
 * 
 * Handle the time out actions 
 *
 */
final class StaleDatedTimeOutTask extends TimerTask {
	/**
	 * Strong reference: the adapter stays reachable while this task is scheduled.
	 */
	private AdsmogoAdapter adapter;

	/**
	 * Constructor of class <code>StaleDatedTimeOutTask</code>
	 * 
	 * @param adapter adapter whose data became stale
	 */
	StaleDatedTimeOutTask(AdsmogoAdapter adapter) {
		{
			this.adapter = adapter;
		}
	}

	@Override
	public final void run() {
		// Called on the thread of whatever Timer runs this task, not on the UI thread.
		adapter.onStaleDatedTimeOut();
	}
}
