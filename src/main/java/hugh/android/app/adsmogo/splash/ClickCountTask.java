/*
 * Runnable that, when run, hands a clone of the splash core's count data to
 * SplashCountReporter.reportClick, which sends the click reports.
 */
package hugh.android.app.adsmogo.splash;

import android.content.Context;

/**
 * AdsmogoSplashCore的点击统计
 */
final class ClickCountTask implements Runnable {

	private AdsmogoSplashCore core;
	private Context context;

	ClickCountTask(AdsmogoSplashCore core, Context context) {
		this.core = core;
		this.context = context;
	}

	@Override
	public void run() {
		SplashCountReporter reporter = new SplashCountReporter();
		reporter.reportClick(core.adsCount.clone(), context);
	}

}
