package hugh.android.app.adsmogo.controller.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import hugh.android.app.adsmogo.display.BannerTestSupport;

import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Install tracking of a downloaded ad app: the install URL once the package is installed, the
 * launch URL once it runs in front.
 */
@RunWith(RobolectricTestRunner.class)
public class CountServiceTest extends BannerTestSupport {

	@Test
	public void theInstallAndTheLaunchOfTheAppAreReported() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, CountService.class);
		intent.putExtra("iurl", "http://ad.landing.example/track/iurl");
		intent.putExtra("rurl", "http://ad.landing.example/track/rurl");
		intent.putExtra("pkg", "com.example.dict");
		intent.putExtra("package_time", System.currentTimeMillis());
		final CountService service = Robolectric.buildService(CountService.class, intent).create().startCommand(0, 1).get();
		Thread.sleep(1500); // the launch watcher looks at the (empty) running tasks meanwhile

		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.dict";
		shadowOf(app.getPackageManager()).installPackage(info);
		awaitRequest("ad.landing.example", "/track/iurl");
		assertTrue(requests("ad.landing.example", "/track/rurl").isEmpty());

		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName("com.example.dict", "com.example.dict.Main");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		awaitRequest("ad.landing.example", "/track/rurl");
		assertEquals(1, requests("ad.landing.example", "/track/iurl").size());
		// the service stops itself once the run's report has been answered
		await("the service to stop itself", new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(service).isStoppedBySelf();
			}
		});
	}

	@Test
	public void theRunOfAnAppThatTheAdNetworkOfferedIsReportedToIt() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, CountService.class);
		intent.putExtra("package_name", "com.example.game");
		intent.putExtra("package_time", System.currentTimeMillis());
		intent.putExtra("isAXdXuXu", true);
		intent.putExtra("uuid", "u1");
		intent.putExtra("reqid", "r1");
		intent.putExtra("adid", "a1");
		Robolectric.buildService(CountService.class, intent).create().startCommand(0, 1);
		Thread.sleep(1500); // the watcher looks at the (empty) running tasks meanwhile

		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName("com.example.game", "com.example.game.Main");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		awaitRequest("ad.axdxuxu.example", "/event?e=3&reqid=r1&adid=a1&uuid=u1");
	}
}
