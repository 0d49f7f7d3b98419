/*
 * Runs the network availability check on a single background thread, handing the listener to a
 * task that keeps polling until the network is up.
 */
package hugh.android.app.adsmogo.natives.network;

import android.content.Context;

import hugh.android.app.adsmogo.natives.util.L;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class NetworkJudge {
	/**
	 * Static, so every NetworkJudge shares this one thread and checks queue behind each other.
	 */
	private static ScheduledExecutorService executor = Executors
			.newScheduledThreadPool(1); // number N=1 represent one thread
	
	public final void startJudge(Context mContext, NetworkListener listener) {
		L.v("AdsMOGO SDK", "start NetworkJudge");
		NetworkJudgeTask task = new NetworkJudgeTask(mContext, listener);
		executor.schedule(task, 0, TimeUnit.SECONDS);
	}
}
