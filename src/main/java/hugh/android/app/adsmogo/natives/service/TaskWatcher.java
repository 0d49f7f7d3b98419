package hugh.android.app.adsmogo.natives.service;

import android.app.ActivityManager;

import hugh.android.app.adsmogo.natives.config.HttpHelper;
import hugh.android.app.adsmogo.natives.util.L;

import java.util.List;

/**
 * Polls the foreground task about once a second until pkg is on top, then requests rurl once.
 */
final class TaskWatcher implements Runnable {

	private boolean r;
	private ActService service;
	private long startTime;
	private String packageName;
	private String url;

	public TaskWatcher(ActService service, String url, String pkg, long startTime) {
		this.service = service;
		r = true;
		this.startTime = startTime;
		this.packageName = pkg;
		this.url = url;
	}

	@Override
	public final void run() {
		while (r) {
			try {
				// Only the top task is fetched, so pkg must be in front, not merely running.
				List<ActivityManager.RunningTaskInfo> taskList = service.mActivityManager.getRunningTasks(1);

				if (taskList.get(0).topActivity.getPackageName().equals(packageName)) {

					r = false;

					HttpHelper hp = new HttpHelper();
					int responseCode = hp.requestStatusCode(url);
					L.i("AdsMOGO SDK", "rurlSpection ResponseCode is " + responseCode +"    "+packageName);

					if (r == false) {
						// The service stops here only once the count of onStart calls has been
						// worked back down to zero.
						service.act_service--;
						if (service.act_service == 0)
							service.stopSelf();
					}

					return;
				}
				Thread.sleep(1000);
			} catch (Exception e) {
				L.w("AdsMOGO SDK", "rurlSpection ", e);
				service.stopSelf();
			}
			// Same 30-minute window as InstallWatcher, from the same startTime.
			if (System.currentTimeMillis() - startTime > 1800000) {
				r = false;
				break;
			}
		}
		service.stopSelf();
	}
}
