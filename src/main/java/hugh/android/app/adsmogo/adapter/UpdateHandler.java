package hugh.android.app.adsmogo.adapter;

import java.util.TimerTask;

/**
 * 
 * 
 * Handle the time out actions 
 *
 */
final class UpdateHandler extends TimerTask {
	/**
	 * Strong reference: the adapter stays reachable while this task is scheduled.
	 */
	private AdsmogoAdapter adapter;

	/**
	 * Constructor of class <code>UpdateHandler</code>
	 * 
	 * @param adapter adapter whose request timed out
	 */
	UpdateHandler(AdsmogoAdapter adapter) {
		{
			this.adapter = adapter;
		}
	}

	@Override
	public final void run() {
		// Each adapter decides in requestTimeOut how a timeout is reported.
		adapter.requestTimeOut();
	}
}
