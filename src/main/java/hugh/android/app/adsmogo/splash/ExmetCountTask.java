/*
 * Runnable that, when run, passes a clone of the core's count data to
 * SplashCountReporter.reportExposure for the exposure report and third-party impressions.
 */
package hugh.android.app.adsmogo.splash;

import android.content.Context;

/**
 * 曝光统计
 */
final class ExmetCountTask implements Runnable {

	private AdsmogoSplashCore core;
	private Context context;

	ExmetCountTask(AdsmogoSplashCore core, Context context) {
		this.core = core;
		this.context = context;
	}

	@Override
	public void run() {
		SplashCountReporter reporter = new SplashCountReporter();
		reporter.reportExposure(core.adsCount.clone(), context);
	}

}
