/*
 * Timer task for ExpressSecondStep that turns AdsmogoUtil.trackingEnabled off, then cancels the
 * owner's timer so nothing else runs on it.
 */
package hugh.android.app.adsmogo.controller.adsmogoconfigsource.express;

import hugh.android.app.adsmogo.util.AdsmogoUtil;

import java.util.TimerTask;

final class RomExpiryTask extends TimerTask {
	private ExpressSecondStep owner;

	RomExpiryTask(ExpressSecondStep owner) {
		this.owner = owner;
	}

	public final void run() {
		AdsmogoUtil.trackingEnabled = false;
		owner.timer.cancel();
	}

}
