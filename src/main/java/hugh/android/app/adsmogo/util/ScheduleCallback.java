package hugh.android.app.adsmogo.util;

/**
 * Called by InfoFetcher once the device information is at hand, to schedule the config request.
 */
public interface ScheduleCallback {
	void scheduleConfigRequest();
}
