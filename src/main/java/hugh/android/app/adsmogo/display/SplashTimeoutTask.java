/*
 * Runs on the timer thread when the splash time is up and posts code 5 to the controller's
 * handler, which ends the splash.
 */
package hugh.android.app.adsmogo.display;

import android.os.Message;

import java.util.TimerTask;

final class SplashTimeoutTask extends TimerTask {

	private SplashAdController splashAd;
	
	SplashTimeoutTask(SplashAdController splashAd) {
		
		this.splashAd = splashAd;
	}
	
	@Override
	public final void run() {
		Message msg = new Message();
		msg.what = 5;
		splashAd.handler.sendMessage(msg);
	}

}
