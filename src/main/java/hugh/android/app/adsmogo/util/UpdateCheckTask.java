package hugh.android.app.adsmogo.util;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;

import hugh.android.app.adsmogo.model.obj.UXpXdXaXtXe;

import java.net.URLEncoder;

/**
 * Background check: fetches update info and posts it to the remind handler when it is due or was
 * asked for manually.
 */
final class UpdateCheckTask implements Runnable {
	private AdsmogoAppUpdateRemind remind;

	UpdateCheckTask(AdsmogoAppUpdateRemind remind) {
		this.remind = remind;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(1000L);
			if (this.remind.activity == null) {
				L.e("AdsMOGO SDK",
						"AdsmogoAppUpdateRemind activity is null");
			} else {
				String pname = this.remind.activity.getPackageName();
				PackageManager pm = this.remind.activity.getPackageManager();
				int versionCode = pm.getPackageInfo(pname, 0).versionCode;
				String model = URLEncoder.encode(Build.MODEL, "utf-8");
				String imei = URLEncoder.encode(
						this.remind.getImei(this.remind.activity), "utf-8");
				// The argument order must match the placeholders in getTaskUrl.
				String urlStr = String.format(
						this.remind.getTaskUrl(), new Object[] {
								this.remind.prefsName,
								this.remind.getPackageKey(this.remind.activity),
								imei, "Android", model, versionCode });

				String result = this.remind.fetchUpdateJson(urlStr);
				UXpXdXaXtXe update = this.remind.parseUpdateInfo(result);

				if (update != null) {
					// ut is in hours. E.g. ut=24 is due once now ≥ last update time + 86,400,000
					// ms.
					boolean shouldCheck = update.ut
							* (60 * 60 * 1000L)
							+ this.remind.getLastUpdateTime() <= System
							.currentTimeMillis();
					if ((this.remind.manualCheck) || (shouldCheck)) {
						Message msg = new Message();
						msg.obj = update;
						if (this.remind.updateListener != null) {
							// 2 sends the info to the listener; 1 shows the built-in dialog. This
							// must match AppUpdateHandler.
							msg.what = 2;
						} else {
							msg.what = 1;
						}
						this.remind.handler.sendMessage(msg);
						// Manual checks ignore the interval and do not reset the saved time.
						if (!this.remind.manualCheck) {
							this.remind.saveUpdateTime();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			L.e("AdsMOGO SDK",
					"AdsmogoAppUpdateRemind Exception msg is" + e.getMessage());
		}
	}
}
