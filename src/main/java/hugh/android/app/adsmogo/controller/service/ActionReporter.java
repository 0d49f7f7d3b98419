/*
 * Polls once a second whether the foreground task belongs to packageName. When it does, it either
 * posts an install report or starts a download through CountService, depending on service.isAd,
 * and then releases one unit of the service's startCount. Polling gives up thirty minutes after
 * startTime.
 */
package hugh.android.app.adsmogo.controller.service;

import android.app.ActivityManager;
import android.content.Intent;

import java.util.List;

final class ActionReporter implements Runnable {

	private boolean running;

	private Intent intent;

	private String packageName;

	private long startTime;
	
	private CountService service;

	public ActionReporter(CountService service, Intent intent, String packageName, long startTime) {
		this.service = service;
		this.running = true;
		this.intent = intent;
		this.packageName = packageName;
		this.startTime = startTime;
	}

	@Override
	public void run() {
		while (running) {
			List<ActivityManager.RunningTaskInfo> tasks = service.activityManager.getRunningTasks(1);
			// getRunningTasks(1) yields at most the top task, so only the app currently in front
			// counts as opened.
			if (!tasks.isEmpty() && tasks.get(0).topActivity.getPackageName().equals(packageName)) {
				running = false;
				if (service.isAd) {
					CountService.postInstall(service);
				} else {
					CountService.startDownload(service, intent);
				}
				
				
				service.startCount--;
				if (service.startCount == 0) {
					service.stopSelf();
				}
				break;
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			// 超过30分钟停止检查
			if (System.currentTimeMillis() - startTime > 1800000L) {
				// The timeout stops the whole service, even while startCount is still above zero.
				running = false;
				service.stopSelf();
				break;
			}
		}
	
	}
}
