/*
 * Polls the installed package list once a second until packageName appears, then sends a GET to
 * the install url, logs its status code and ends. A failure while querying packages ends polling
 * after one more sleep. Thirty minutes after startTime, the owning CountService is stopped.
 */
package hugh.android.app.adsmogo.controller.service;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.util.L;

import java.util.List;

final class ImpressionSender implements Runnable {

	
	private boolean running;
	
	
	private String url;
	
	
	private String packageName;
	
	
	private long startTime;
	
	private CountService service;

	
	public ImpressionSender(CountService service, String iUrl,String packageName, long startTime) {
		this.service = service;
		this.running = true;
		this.url = iUrl;
		this.packageName = packageName;
		this.startTime = startTime;
	}

	@Override
	public void run() {

		while (running) {
			try {
				// 安装情况
				List<PackageInfo> pinfo = service.packageManager
						.getInstalledPackages(PackageManager.GET_PERMISSIONS);
				for (PackageInfo pInfo:pinfo) {
					if (pInfo.packageName.equals(packageName)) {
						// 安装成功，发送安装url
						L.i("AdsMOGO SDK", "iurlSpection ResponseCode is "
								+ new AdsmogoNetWorkHelper().getStatusCodeByGetType(url)
								+ "    " + packageName);
						running = false;
						return;
					}
				}


			} catch (Exception e) {
				L.e("AdsMOGO SDK", "Install_runnable Exception e:" + e.getMessage());
				// Clearing running ends the loop at its next check, after the sleep and the
				// timeout test below.
				running = false;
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
