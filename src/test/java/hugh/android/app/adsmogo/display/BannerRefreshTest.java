package hugh.android.app.adsmogo.display;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;

import java.lang.ref.WeakReference;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerRefreshTest extends BannerTestSupport {

	@Test
	public void aManualRefreshLayoutWaitsForRefreshAd() throws Exception {
		BannerHost.manualRefresh = true;
		serveConfig(config("{\"c\":30}", ration("a", 81, 100, 1, "{\"APPID-1\":\"s\"}")));
		BannerHost host = startHost();
		awaitCall(host, "onInitFinish");
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertFalse(host.calls.contains("onRequestAd a"));

		host.adLayout.refreshAd();
		awaitCall(host, "onReceiveAd a");
	}

	@Test
	public void aDisabledLayoutStopsAndAClearedOneLeavesOtherActivitiesAlone() throws Exception {
		serveConfig(config("{}", ration("a", 81, 100, 1, "{\"APPID-1\":\"s\"}")));
		BannerHost host = startHost();
		awaitCall(host, "onReceiveAd a");
		host.adLayout.setADEnable(false);
		assertTrue("a hidden layout stops rotating", host.adLayout.adsMogoCore.isStop);
		controller.pause().stop().destroy();
		controller = null;
		assertTrue(AdsmogoConfigCenter.configTable.isEmpty());

		// the destroyed activity is collected
		host.adLayout.activityReference = new WeakReference<Activity>(null);
		Robolectric.buildActivity(BannerHost.class).setup().pause().stop().destroy();
	}
}
