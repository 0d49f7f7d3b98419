package hugh.android.app.adsmogo.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerRotationTest extends BannerTestSupport {
	private static final String FAILS = "{}"; // no ad space id: the SDK has no ad

	@Test
	public void aFailingRationFallsThroughToTheNextByPriority() throws Exception {
		serveConfig(config("{\"t\":0}", ration("bad", 81, 100, 1, FAILS), ration("good", 81, 0, 2, "{\"APPID-1\":\"s\"}")));
		BannerHost host = startHost();

		awaitCall(host, "onReceiveAd good");
		awaitRequest("imp.adsmogo", "/exmet.ashx");
		assertTrue(host.calls.indexOf("onRequestAd bad") < host.calls.indexOf("onRequestAd good"));
		assertFalse(host.calls.contains("onReceiveAd bad"));
		assertEquals(1, requests("req.adsmogo", "/exrequest.ashx?appid=testapp&nid=bad").size());
		assertEquals(1, requests("req.adsmogo", "/exrequest.ashx?appid=testapp&nid=good").size());
		assertEquals(1, requests("imp.adsmogo", "/exmet.ashx").size());
		assertTrue(requests("imp.adsmogo", "/exmet.ashx?appid=testapp&nid=good").size() == 1);
		assertEquals("the failed ad's view is gone", 1, host.adLayout.getChildCount());
		assertTrue(requests("blk.adsmogo", "/").isEmpty());
	}

	@Test
	public void noRationLeftSendsTheBlankCountAndOnFailedReceiveAd() throws Exception {
		serveConfig(config("{}", ration("bad", 81, 100, 1, FAILS), ration("none", 84, 0, 2, FAILS)));
		BannerHost host = startHost();

		awaitCall(host, "onFailedReceiveAd");
		awaitRequest("blk.adsmogo", "/blank.ashx");
		assertTrue(host.calls.contains("onRequestAd bad"));
		assertEquals(1, requests("blk.adsmogo", "/blank.ashx?appid=testapp&nid=none&type=84").size());
		assertTrue(requests("imp.adsmogo", "/").isEmpty());
	}

	@Test
	public void theLateFailureOfANetworkThatTimedOutDoesNotEndTheNextNetworksRequest() throws Exception {
		BannerHost.manualRefresh = true;
		// x's page never finishes loading: both its own timer and the core's (4 s) fire
		serveConfig(config("{\"c\":30}", ration("x", 89, 100, 1, "{\"section_id\":\"s\",\"secret_key\":\"k\"}"),
				ration("fb", 44, 0, 2, "{\"AppID\":\"sid\",\"AppSEC\":\"sec\"}")).replace("\"p\":1,", "\"p\":1,\"to\":4,"));
		server.answer("ad.leadbolt.example", "/show_app_ad?section_id=s&secret_key=k", "<b>ad</b>");
		BannerHost host = startHost();
		awaitCall(host, "onInitFinish");
		host.adLayout.refreshAd();

		awaitCall(host, "onReceiveAd fb");
		assertFalse(host.calls.contains("onFailedReceiveAd"));
		assertTrue(requests("blk.adsmogo", "/").isEmpty());
	}
}
