package hugh.android.app.adsmogo.controller.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;

import hugh.android.app.adsmogo.adp.interstitial.AXdXuXuAdapter;
import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.util.L;

/**
 * Install tracking of a downloaded ad app (UpdateHandler starts it with rurl, iurl, pkg and
 * package_time): ImpressionSender requests iurl once the package is installed, ClickSender requests
 * rurl once the package runs in front. Each start is counted; ClickSender stops the service when the
 * count is worked down to zero, and every watcher gives up, stopping it, 30 minutes after
 * package_time. A start with isAXdXuXu (the download of that network's ad) starts ActionReporter:
 * once the app runs in front, the network hears it, with the ad's ids when the start carried them.
 */
public class CountService extends Service {
	PackageManager packageManager;
	ActivityManager activityManager;
	int startCount = 0;
	/** The last isAXdXuXu start carried the ad's ids (uuid, reqid, adid). */
	boolean isAd;
	private String uuid, reqid, adid;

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
			if (intent.getBooleanExtra("isAXdXuXu", false)) {
				uuid = intent.getStringExtra("uuid");
				reqid = intent.getStringExtra("reqid");
				adid = intent.getStringExtra("adid");
				isAd = !TextUtils.isEmpty(reqid) && !TextUtils.isEmpty(adid);
				new Thread(new ActionReporter(this, intent, intent.getStringExtra("package_name"), startTime)).start();
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "CountService onStart", e);
			stopSelf();
		}
	}

	/** The ad's app runs: the network hears it as event "3" with the ids of the start. */
	static void postInstall(CountService service) {
		sendEvent(service.uuid, service.reqid, service.adid);
	}

	/** The downloaded app runs, but the start had no ad ids: the network hears it with what it has. */
	static void startDownload(CountService service, Intent intent) {
		sendEvent(intent.getStringExtra("uuid"), intent.getStringExtra("reqid"), intent.getStringExtra("adid"));
	}

	private static void sendEvent(String uuid, String reqid, String adid) {
		String url = String.format(AXdXuXuAdapter.eventUrlFormat, "3", reqid, adid, uuid);
		L.i("AdsMOGO SDK", "axdxuxu install " + url + ":" + new AdsmogoNetWorkHelper().getStatusCodeByGetType(url));
	}
}
