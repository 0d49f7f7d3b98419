package hugh.android.app.adsmogo.controller.service;

import android.app.ActivityManager;
import android.content.Intent;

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
			ActivityManager.RunningTaskInfo top = service.activityManager.getRunningTasks(1).get(0);
			if (top.topActivity.getPackageName().equals(packageName)) {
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
				running = false;
				service.stopSelf();
				break;
			}
		}
	
	}
}
