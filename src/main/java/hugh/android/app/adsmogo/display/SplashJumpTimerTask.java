/*
 * A timer task that ends the splash by posting code 5, then cancels its own single-use Timer so
 * that Timer's thread stops.
 */
package hugh.android.app.adsmogo.display;

import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

final class SplashJumpTimerTask extends TimerTask {

	private SplashAdController splashAd;
	private Timer timer;
	
	SplashJumpTimerTask(SplashAdController splashAd, Timer timer) {
		
		this.splashAd = splashAd;
		this.timer = timer;
	}
	
	@Override
	public final void run() {
		Message msg = new Message();
		msg.what = 5;
		splashAd.handler.sendMessage(msg);
		timer.cancel();
	}

}
