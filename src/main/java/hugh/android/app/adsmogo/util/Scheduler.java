package hugh.android.app.adsmogo.util;

import java.util.concurrent.TimeUnit;

/**
 * What the config sources need of a host's scheduler: run a task after a delay.
 */
public interface Scheduler {
	void schedule(Runnable command, long delay, TimeUnit unit);
}
