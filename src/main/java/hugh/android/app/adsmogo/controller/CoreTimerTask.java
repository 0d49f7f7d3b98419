/*
 * When the timer fires, it calls failAdsMogoLayout on its core.
 */
package hugh.android.app.adsmogo.controller;

import java.util.TimerTask;

final class CoreTimerTask extends TimerTask {

	private AdsmogoCore core;

	CoreTimerTask( AdsmogoCore core ) {
		this.core = core;
	}

	@Override
	public final void run() {
		this.core.failAdsMogoLayout();
	}

}
