package hugh.android.app.adsmogo.controller;

import hugh.android.app.adsmogo.util.L;

import java.util.TimerTask;

/**
 * Timer task that makes the core send an Ads request
 * 
 */
final class RotateTimerTask extends TimerTask {

	private AdsmogoCore core;
	private int type = 0;

	public RotateTimerTask( AdsmogoCore core ,int type) {
		this.core = core;
		this.type = type;
	}
	@Override
	public final void run() {
		// rotateTime is reset to -1 before sending. Errors are caught so that an exception does
		// not terminate the Timer thread.
		core.rotateTime = -1L;
		//Sends Ads request
		try{
			core.sendAdsMogoRequest(type);
		}catch (Exception e) {
			L.e("AdsMOGO SDK", "Core RotateTimerTask err:" + e);
		}
	}

}
