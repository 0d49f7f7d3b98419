package hugh.android.app.adsmogo.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The background worker of a layout, splash or interstitial: config loading, counts and other
 * network work run here, off the UI thread. cancelAll (clearTasks) drops what has not run yet;
 * after shutdown nothing more is accepted.
 */
public final class TaskScheduler implements Scheduler {
	private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);
	private final List<Future<?>> tasks = new ArrayList<Future<?>>();

	@Override
	public void schedule(Runnable command, long delay, TimeUnit unit) {
		scheduleTask(command, delay, unit);
	}

	/**
	 * Returns false when the task was scheduled, true when the scheduler is shut down.
	 */
	public synchronized boolean scheduleTask(Runnable command, long delay, TimeUnit unit) {
		if (executor.isShutdown()) {
			L.e("AdsMOGO SDK", "scheduler is null or isShutdown");
			return true;
		}
		purge();
		tasks.add(executor.schedule(command, delay, unit));
		return false;
	}

	public void submit(Runnable command) {
		scheduleTask(command, 0L, TimeUnit.MILLISECONDS);
	}

	public synchronized void cancelAll() {
		for (Future<?> task : tasks) {
			task.cancel(false);
		}
		tasks.clear();
	}

	public void clearTasks() {
		cancelAll();
	}

	public synchronized void shutdown() {
		executor.shutdown();
	}

	private void purge() {
		for (Iterator<Future<?>> it = tasks.iterator(); it.hasNext();) {
			if (it.next().isDone()) {
				it.remove();
			}
		}
	}
}
