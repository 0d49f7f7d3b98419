package hugh.android.app.adsmogo.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Process;

import hugh.android.app.adsmogo.util.AdsmogoCrashHandler;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class BannerReportsTest extends BannerTestSupport {

	@Test
	public void theAudienceIsReportedOncePerProcess() throws Exception {
		Field first = AdsmogoLayout.class.getDeclaredField("isFirstGetInfo");
		first.setAccessible(true);
		first.set(null, true);
		serveConfig(config("{}", ration("a", 81, 100, 1, "{\"APPID-1\":\"s\"}")));
		BannerHost host = startHost();
		awaitRequest("cfg.adsmogo", "/Audiance.ashx?aid=testapp&");
		controller.pause().stop().destroy();

		host = startHost();
		awaitCall(host, "onReceiveAd a");
		assertEquals(1, requests("cfg.adsmogo", "/Audiance.ashx").size());
	}

	@Test
	public void crashesAreCapturedWhenTheConfigAsksAndSentOnTheNextStart() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		serveConfig(config("{\"cl\":1}", ration("a", 81, 100, 1, "{\"APPID-1\":\"s\"}")));
		BannerHost host = startHost();
		try {
			await("crash handler", new Callable<Boolean>() {
				public Boolean call() {
					return Thread.getDefaultUncaughtExceptionHandler() instanceof AdsmogoCrashHandler;
				}
			});
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
			File log = new File(Environment.getExternalStorageDirectory(), "MOGO/CrashInfos/MogoCrashLog.log");
			assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("boom"));
			assertTrue("the crashed app ends", ShadowProcess.wasKilled(Process.myPid()));

			AdsmogoCrashHandler.clearInstance();
			AdsmogoCrashHandler.getInstance(host, "testapp");
			assertEquals(1, requests("cfg.adsmogo", "/crashlog").size());
			assertTrue(requests("cfg.adsmogo", "/crashlog").get(0).bodyText().contains("boom"));
			assertFalse(log.exists());
		} finally {
			AdsmogoCrashHandler.clearInstance();
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}
	}
}
