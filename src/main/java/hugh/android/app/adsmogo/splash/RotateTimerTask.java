/*
 * TimerTask that calls AdsmogoSplashCore.rotate with its core and rotation count on each tick,
 * logging any exception so none escapes to the Timer, whose thread would otherwise stop.
 */
package hugh.android.app.adsmogo.splash;

import hugh.android.app.adsmogo.util.L;

import java.util.TimerTask;

/**
 * 轮询
 */
final class RotateTimerTask extends TimerTask {
	private int rotationCount = 0;
	private AdsmogoSplashCore core;

	public RotateTimerTask(AdsmogoSplashCore core) {
		this.core = core;
		rotationCount = 0;
	}

	@Override
	public void run() {
		try {
			AdsmogoSplashCore.rotate(core, rotationCount);
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "solash Core RotateTimerTask err:" + e);
		}
	}

}
