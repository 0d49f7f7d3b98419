/*
 * Runnable that builds an AudienceSender around the splash and calls sendAudience on whatever
 * thread runs the task.
 */
package hugh.android.app.adsmogo.splash;

import hugh.android.app.adsmogo.controller.audience.AudienceSender;

/**
 * 闪屏启动任务
 */
final class SplashStartTask implements Runnable {
	private AdsmogoSplash splash;

	SplashStartTask(AdsmogoSplash splash) {
		this.splash = splash;
	}

	@Override
	public void run() {
		AudienceSender audienceSender = new AudienceSender(splash);
		audienceSender.sendAudience();
	}

}
