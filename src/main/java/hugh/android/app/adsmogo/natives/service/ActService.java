package hugh.android.app.adsmogo.natives.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;

import hugh.android.app.adsmogo.natives.util.L;

/**
 * Started service that watches one package. Each start may launch watcher threads, and those
 * threads stop the service on a match or after the timeout.
 */
public class ActService extends Service {

	/**
	 * Counts onStart calls. TaskWatcher decrements it and stops the service only when it reaches
	 * zero.
	 */
	int act_service = 0;
	ActivityManager mActivityManager;

	PackageManager mPackageManager;


	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mActivityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
		mPackageManager = getPackageManager();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		L.d("AdsMOGO SDK", "ACTService on destroy");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		L.d("AdsMOGO SDK", "ACTService onStart");

		try {
			act_service++;
			// A missing extra defaults to 0, so watchers see it as long expired: now minus 0
			// exceeds 1800000 on their first check.
			long startTime = intent.getLongExtra("package_time", 0);
			String rurlString = intent.getStringExtra("rurl");
			String packageString = intent.getStringExtra("pkg");
			String iurlString = intent.getStringExtra("iurl");

			// Both URLs with a package start both watchers. rurl with a package starts only
			// TaskWatcher, and iurl with a package starts only InstallWatcher. With no package,
			// nothing starts.
			if (TextUtils.isEmpty(rurlString) || TextUtils.isEmpty(packageString) || TextUtils.isEmpty(iurlString)) {

				if (TextUtils.isEmpty(rurlString) || TextUtils.isEmpty(packageString)) {

					if (TextUtils.isEmpty(iurlString) || TextUtils.isEmpty(packageString)) {

					} else {
						new Thread(new InstallWatcher(this, iurlString, packageString, startTime)).start();
					}

				} else {
					new Thread(new TaskWatcher(this, rurlString, packageString, startTime)).start();
				}

			} else {
				new Thread(new InstallWatcher(this, iurlString, packageString, startTime)).start();
				new Thread(new TaskWatcher(this, rurlString, packageString, startTime)).start();
			}

		} catch (Exception e) {
			e.printStackTrace();
			ActService.this.stopSelf();
		}
	}
}
