package hugh.android.app.adsmogo.controller.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;

import hugh.android.app.adsmogo.util.L;

/**
 * Install tracking of a downloaded ad app (UpdateHandler starts it with rurl, iurl, pkg and
 * package_time): ImpressionSender requests iurl once the package is installed, ClickSender requests
 * rurl once the package runs in front. Each start is counted; ClickSender stops the service when the
 * count is worked down to zero, and every watcher gives up, stopping it, 30 minutes after
 * package_time.
 */
public class CountService extends Service {
	PackageManager packageManager;
	ActivityManager activityManager;
	int startCount = 0;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		packageManager = getPackageManager();
		activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		try {
			startCount++;
			long startTime = intent.getLongExtra("package_time", 0);
			String rurl = intent.getStringExtra("rurl");
			String iurl = intent.getStringExtra("iurl");
			String pkg = intent.getStringExtra("pkg");
			if (!TextUtils.isEmpty(pkg)) {
				if (!TextUtils.isEmpty(iurl)) {
					new Thread(new ImpressionSender(this, iurl, pkg, startTime)).start();
				}
				if (!TextUtils.isEmpty(rurl)) {
					new Thread(new ClickSender(this, rurl, pkg, startTime)).start();
				}
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "CountService onStart", e);
			stopSelf();
		}
	}
}
