package hugh.android.app.adsmogo.display;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.widget.TextView;

import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

/**
 * Shared steps of the banner tests: the stand-in server, a host activity, and waiting for the
 * banner's background threads while the UI thread's queue is run.
 */
public abstract class BannerTestSupport {
	protected StandInServer server;
	protected ActivityController<BannerHost> controller;

	@Before
	public void startServer() {
		server = StandInServer.start();
		server.reset();
		AdsmogoConfigCenter.configTable.clear();
		BannerHost.appId = "testapp";
		BannerHost.manualRefresh = false;
		BannerHost.handlesClose = true;
		BannerHost.customSize = false;
	}

	@After
	public void destroyHost() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	/** A config whose rations are given as {id, type, weight, priority, key}; extra is the "app" block. */
	protected static String config(String extra, String[]... rations) {
		StringBuilder rts = new StringBuilder();
		for (String[] r : rations) {
			rts.append(rts.length() == 0 ? "" : ",").append(String.format(
					"{\"id\":\"%s\",\"ty\":%s,\"n\":\"%s\",\"w\":%s,\"p\":%s,\"k\":\"%s\"}",
					r[0], r[1], r[0], r[2], r[3], r[4].replace("\"", "\\\"")));
		}
		return "{\"rts\":[" + rts + "],\"app\":" + extra + "}";
	}

	protected static String[] ration(String id, int type, int weight, int priority, String key) {
		return new String[] { id, "" + type, "" + weight, "" + priority, key };
	}

	protected void serveConfig(String json) {
		server.answer("cfg.adsmogo", "/cf/331/" + BannerHost.appId.toLowerCase() + "/", json);
	}

	protected BannerHost startHost() {
		controller = Robolectric.buildActivity(BannerHost.class).setup();
		// The window manager's part on a phone: the app's window is shown.
		((ViewRootImpl) controller.get().getWindow().getDecorView().getParent()).dispatchAppVisibility(true);
		return controller.get();
	}

	protected void await(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void awaitCall(final BannerHost host, final String call) throws Exception {
		await(call, new Callable<Boolean>() {
			public Boolean call() {
				return host.calls.contains(call);
			}
		});
	}

	protected List<StandInServer.Request> requests(String host, String path) {
		return server.requests(host, path);
	}

	protected void awaitRequest(final String host, final String path) throws Exception {
		await(host + path, new Callable<Boolean>() {
			public Boolean call() {
				return !server.requests(host, path).isEmpty();
			}
		});
	}

	/** The text of the first TextView under the view, or null. */
	protected static String bannerText(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String text = bannerText(((ViewGroup) view).getChildAt(i));
				if (text != null) {
					return text;
				}
			}
		}
		return null;
	}
}
