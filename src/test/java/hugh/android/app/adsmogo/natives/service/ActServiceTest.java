package hugh.android.app.adsmogo.natives.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** ActService, as a click on an app's native ad starts it, reports the app's install and launch. */
@RunWith(RobolectricTestRunner.class)
public class ActServiceTest {

	StandInServer server;

	void await(String path, int count) throws InterruptedException {
		for (int i = 0; i < 100 && server.requests("imp.adsmogo", path).size() < count; i++) {
			Thread.sleep(100);
		}
		assertEquals(path, count, server.requests("imp.adsmogo", path).size());
	}

	static void putOnTop(Application app, String packageName) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(packageName, packageName + ".Main");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	@Test
	public void theInstallAndTheLaunchOfTheAppAreReported() throws Exception {
		server = StandInServer.start();
		server.reset();
		server.answer("imp.adsmogo", "/act/", "ok");
		Application app = RuntimeEnvironment.getApplication();
		putOnTop(app, app.getPackageName());
		Intent intent = new Intent(app, ActService.class);
		intent.putExtra("package_time", System.currentTimeMillis());
		intent.putExtra("pkg", "com.example.game");
		intent.putExtra("iurl", "http://imp.adsmogo.com/act/installed");
		intent.putExtra("rurl", "http://imp.adsmogo.com/act/opened");
		Robolectric.buildService(ActService.class, intent).create().startCommand(0, 1);

		PackageInfo game = new PackageInfo();
		game.packageName = "com.example.game";
		game.applicationInfo = new ApplicationInfo();
		game.applicationInfo.packageName = game.packageName;
		shadowOf(app.getPackageManager()).installPackage(game);
		await("/act/installed", 1);
		assertEquals(0, server.requests("imp.adsmogo", "/act/opened").size());
		putOnTop(app, "com.example.game");
		await("/act/opened", 1);
		await("/act/installed", 1);
	}
}
