/*
 * Runnable that starts a StatsStarter for the given activity and app id, so the stats work runs on
 * whichever background thread executes it.
 */
package hugh.android.app.adsmogo.informationflow;

import android.app.Activity;

import hugh.android.app.adsmogo.stats.core.task.StatsStarter;

final class ActivityStatsTask implements Runnable {

	private Activity activity;
	private String appId;

	public ActivityStatsTask(Activity activity, String appId) {
		this.activity = activity;
		this.appId = appId;
	}

	@Override
	public final void run() {
		new StatsStarter(activity,appId).start();
	}
}
