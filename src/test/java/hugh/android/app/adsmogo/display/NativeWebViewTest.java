package hugh.android.app.adsmogo.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import hugh.android.app.adsmogo.util.AdsmogoJavascriptInterface;
import hugh.android.app.adsmogo.util.AdsmogoUtil;
import hugh.android.app.adsmogo.util.WebViewController;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * The page bridge of an ad's web view: the page's init script, the events that the ad code sends to
 * the page when the page counts the ad, and the counts that the page sends back.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeWebViewTest extends BannerTestSupport {

	private static JSONObject script(String url, String call) throws Exception {
		assertTrue(url, url.startsWith("javascript:adsMogoViewJs." + call + "('"));
		return new JSONObject(url.substring(url.indexOf('\'') + 1, url.lastIndexOf('\'')));
	}

	@Test
	public void thePageIsInitialisedGetsTheEventsAndSendsItsCounts() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		NativeWebView web = new NativeWebView(activity, true);
		web.loadUrl(AdsmogoUtil.buildInitScript(activity, "25", 6, "req", "imp", "clk", "s2s", "a|81", "81", "a",
				"testapp", "us", new JSONArray(), new JSONArray(), "320", "50", "0"));
		assertEquals(0, script(shadowOf(web).getLastLoadedUrl(), "init").getInt("cpaServiceState"));

		web.bridge.sendEvent(WebViewController.EVENT_ACTION_CLICK);
		shadowOf(Looper.getMainLooper()).idle();
		JSONObject event = script(shadowOf(web).getLastLoadedUrl(), "eventReceiver");
		assertEquals(WebViewController.EVENT_ACTION_CLICK, event.getInt("type"));

		NativeWebView counted = new NativeWebView(activity, false);
		counted.bridge.onShown();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull("the ad code counts this ad itself", shadowOf(counted).getLastLoadedUrl());

		AdsmogoJavascriptInterface page = (AdsmogoJavascriptInterface) shadowOf(web).getJavascriptInterface("adsMogoViewNative");
		page.sendCount("{\"url\":\"http://imp.adsmogo.com/stat/331/testapp/us/a/81/2?uuid=u\","
				+ "\"header\":[{\"name\":\"c\",\"vlaue\":\"x\",\"encrypt\":0}],\"param\":[{\"name\":\"ev\",\"value\":\"2\"}]}");
		awaitRequest("imp.adsmogo", "/stat/331/testapp/");
		StandInServer.Request count = requests("imp.adsmogo", "/stat/").get(0);
		assertEquals("POST", count.method);
		assertEquals("x", count.headers.get("c"));
		assertEquals("ev=2", count.bodyText());
	}
}
