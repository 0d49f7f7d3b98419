/*
 * Holds a two-thread scheduled pool made in the constructor; scheduleTask hands a command to it
 * and returns true when the pool is null or shut down, or when scheduling throws.
 */
package hugh.android.app.adsmogo.natives.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class Scheduler {
  private ScheduledExecutorService executor = null;

  public Scheduler() {
    this.executor = Executors.newScheduledThreadPool(2);
  }

  // Returns false when the task was scheduled, true otherwise.
  public final boolean scheduleTask(Runnable command, long delay, TimeUnit unit) {
    try {
      if ((this.executor != null) && (!this.executor.isShutdown())) {
        this.executor.schedule(command, 0L, unit);
        return false;
      }
    } catch (Exception e) {
      // An exception from schedule ends here and falls through to the true return below.
      L.e("AdsMOGO SDK", "AdsmogoScheduledExecutorService err:" + e);
    }
    L.e("AdsMOGO SDK", "scheduler is null or isShutdown");
    return true;
  }
}
