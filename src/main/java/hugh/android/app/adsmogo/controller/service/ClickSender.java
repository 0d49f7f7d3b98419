/*
 * Waits for the app named packageName to reach the foreground, checking the top running task once
 * a second, then sends a GET to the click url and logs the returned status code. Afterwards it
 * decrements the CountService's startCount and stops the service when the count reaches zero.
 * After thirty minutes without a match it stops the service outright.
 */
package hugh.android.app.adsmogo.controller.service;

import android.app.ActivityManager;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.util.L;

import java.util.List;

final class ClickSender implements Runnable {

	private boolean running;

	private String packageName;

	private String url;

	private long startTime;
	
	private CountService service;

	public ClickSender(CountService service, String rUrl, String packageName, long startTime) {
		this.service = service;
		this.running = true;
		this.startTime = startTime;
		this.packageName = packageName;
		this.url = rUrl;
	}

	@Override
	public void run() {
		while (running) {
			List<ActivityManager.RunningTaskInfo> tasks = service.activityManager.getRunningTasks(1);
			if (!tasks.isEmpty() && tasks.get(0).topActivity.getPackageName().equals(packageName)) {//核查 被点击的包的运行状态

				running = false;
				// The request runs synchronously on this polling thread, so the loop ends only
				// after the request returns.
				L.i("AdsMOGO SDK", "rurlSpection ResponseCode is "
						+ new AdsmogoNetWorkHelper().getStatusCodeByGetType(url) + "    "
						+ packageName);
				if (!running) {
					service.startCount--;
					if (service.startCount == 0) {
						service.stopSelf();
					}
				}
				break;
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			// 超过30分钟停止检查
			if (System.currentTimeMillis() - startTime > 1800000L) {
				running = false;
				service.stopSelf();
				break;
			}
		}
	}
}
