package hugh.android.app.adsmogo.natives.service;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import hugh.android.app.adsmogo.natives.config.HttpHelper;
import hugh.android.app.adsmogo.natives.util.L;

import java.util.List;

/**
 * Polls the installed package list about once a second until pkg appears, then requests iurl once
 * and ends.
 */
final class InstallWatcher implements Runnable {

	private boolean r;
	private ActService service;
	private String packageName;
	private String url;
	private long startTime;

	public InstallWatcher(ActService service, String iurl, String pkg, long startTime) {
		this.service = service;
		r = true;
		this.url = iurl;
		this.packageName = pkg;
		this.startTime = startTime;
	}

	@Override
	public final void run() {
		while (r) {
			try {
				List<PackageInfo> packageList = service.mPackageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
				for (PackageInfo packageInfo : packageList) {
					if (packageInfo.packageName.equals(packageName)) {

						HttpHelper hp = new HttpHelper();
						int responseCode = hp.requestStatusCode(url);
						L.i("AdsMOGO SDK", "iurlSpection ResponseCode is " + responseCode +"    "+packageName);
						// Returns without stopping the service; in this class only the timeout
						// below calls stopSelf.
						r = false;
						return;
					}
				}

			} catch (Exception e) {
				L.e("AdsMOGO SDK", "Install_runnable Exception e:" + e.getMessage());
				r = false;
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}

			// 1800000 ms is 30 minutes measured from startTime, the caller's package_time extra.
			if (System.currentTimeMillis() - startTime > 1800000) {
				r = false;
				this.service.stopSelf();
				break;
			}
		}

	}
}
