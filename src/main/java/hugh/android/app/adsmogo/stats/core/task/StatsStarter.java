package hugh.android.app.adsmogo.stats.core.task;

import android.app.Activity;
import android.os.Build;

import hugh.android.app.adsmogo.informationflow.util.AdsmogoRequestDomain;
import hugh.android.app.adsmogo.informationflow.util.DeviceInfo;
import hugh.android.app.adsmogo.informationflow.util.L;
import hugh.android.app.adsmogo.natives.config.HttpHelper;

import java.net.URLEncoder;

/**
 * Activity statistics of an app that shows information-flow ads: each time the SDK starts, it
 * reports the app and the device (package, version, network, operator, OS, model, screen, CPU and
 * memory) for appId to the cfg. server. It runs on the caller's thread (ActivityStatsTask gives it
 * one of its own).
 */
public class StatsStarter {

	private Activity activity;
	private String appId;

	public StatsStarter(Activity activity, String appId) {
		this.activity = activity;
		this.appId = appId;
	}

	public void start() {
		String url = "http://cfg." + AdsmogoRequestDomain.getDomainName() + AdsmogoRequestDomain.getDomainSuffix()
				+ String.format(AdsmogoRequestDomain.urlStats, appId, DeviceInfo.getImei(activity), Integer.valueOf(315),
						DeviceInfo.getPackageName(activity), DeviceInfo.getVersionName(activity),
						Integer.valueOf(DeviceInfo.getVersionCode(activity)), DeviceInfo.getNetworkType(activity),
						DeviceInfo.getSimOperator(activity), URLEncoder.encode(Build.VERSION.RELEASE),
						URLEncoder.encode(Build.MODEL), DeviceInfo.getScreenSize(activity), DeviceInfo.getCpuInfo(),
						DeviceInfo.getMemInfo(activity));
		L.d("AdsMOGO SDK", "informationFlow stats " + url + " StatusCode :" + new HttpHelper().requestStatusCode(url));
	}
}
