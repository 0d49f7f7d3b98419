package hugh.android.app.adsmogo.natives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import hugh.android.app.adsmogo.natives.listener.AdsmogoNativeListener;
import hugh.android.app.adsmogo.natives.service.ActService;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** Native ads as a caller asks for them: new AdsmogoNative(activity, appId, listener).loadAd(), on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AdsmogoNativeTest {

	final BlockingQueue<Object> results = new LinkedBlockingQueue<Object>();
	StandInServer server;
	Activity activity;

	/** The caller's listener: it keeps each answer, and notes one that comes off the main thread. */
	final AdsmogoNativeListener listener = new AdsmogoNativeListener() {
		public void onRequestNativeAdSuccess(List<AdsmogoNativeAdInfo> ads) {
			results.add(Looper.myLooper() == Looper.getMainLooper() ? ads : "off the main thread");
		}

		public void onRequestNativeAdFail(int errorCode) {
			results.add(Looper.myLooper() == Looper.getMainLooper() ? "fail " + errorCode : "off the main thread");
		}
	};

	@Before
	public void setUp() {
		server = StandInServer.start();
		server.reset();
		server.answer("imp.adsmogo", "/nat/", "ok");
		server.answer("clk.adsmogo", "/nat/", "ok");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	static String ad(String adid) {
		return "{\"adid\":\"" + adid + "\",\"nwid\":7,\"title\":\"T " + adid + "\",\"link\":\"http://www.example.com/" + adid + "\","
				+ "\"imp\":[\"http://imp.adsmogo.com/track/imp/" + adid + "\"],\"clk\":[\"http://clk.adsmogo.com/track/clk/" + adid + "\"],"
				+ "\"pkg\":\"com.example.game\",\"iurl\":\"http://imp.adsmogo.com/act/i\",\"rurl\":\"http://imp.adsmogo.com/act/r\"}";
	}

	/** The next answer of the listener, while the main thread runs its queue as a phone's would. */
	Object next() throws Exception {
		for (int i = 0; i < 400 && results.isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		return results.isEmpty() ? "no answer" : results.poll();
	}

	void await(String host, String path, int count) throws Exception {
		for (int i = 0; i < 200 && server.requests(host, path).size() < count; i++) {
			Thread.sleep(100);
		}
		assertEquals(path, count, server.requests(host, path).size());
	}

	@SuppressWarnings("unchecked")
	List<AdsmogoNativeAdInfo> load(String appId, String config) throws Exception {
		server.answer("cfg.adsmogo", "/cf/331/" + appId + "/", config);
		new AdsmogoNative(activity, appId, listener).loadAd();
		Object result = next();
		assertTrue(result.toString(), result instanceof List);
		return (List<AdsmogoNativeAdInfo>) result;
	}

	@Test
	public void theRationsAreAskedInTurnUntilTheCountIsReached() throws Exception {
		server.answer("cus.adsmogo", "/native/9/", "{\"ads\":[" + ad("a1") + "]}");
		server.answer("cus.adsmogo", "/native/2000/", "{\"ads\":[" + ad("a2") + "," + ad("a3") + "]}");
		List<AdsmogoNativeAdInfo> ads = load("rotapp", "{\"app\":{\"adn\":3},\"rts\":["
				+ "{\"id\":\"n9\",\"ty\":9,\"n\":\"public\",\"w\":100,\"p\":1,\"k\":\"\"},"
				+ "{\"id\":\"n2000\",\"ty\":2000,\"n\":\"server\",\"w\":0,\"p\":2,\"k\":\"\"}]}");
		assertEquals(3, ads.size());
		assertEquals("T a1 public", ads.get(0).getContent().get(AdsmogoNativeKey.TITLE) + " " + ads.get(0).getContent().get(AdsmogoNativeKey.RATION_NAME));
		assertEquals("T a3 server", ads.get(2).getContent().get(AdsmogoNativeKey.TITLE) + " " + ads.get(2).getContent().get(AdsmogoNativeKey.RATION_NAME));
		String first = server.requests("cus.adsmogo", "/native/9/").get(0).uri;
		assertTrue(first, first.startsWith("/native/9/331/rotapp/n9?ad_num=3&"));
		assertTrue(first, first.endsWith("&format=J&act=true"));
		// the second ration is asked for what the first one lacked
		assertTrue(server.requests("cus.adsmogo", "/native/2000/").get(0).uri.startsWith("/native/2000/331/rotapp/n2000?ad_num=2&"));
		await("imp.adsmogo", "/nat/req/331/rotapp/", 1);
		JSONArray report = new JSONArray(server.requests("imp.adsmogo", "/nat/req/").get(0).bodyText());
		assertEquals("{\"nid\":\"n9\",\"type\":9,\"adn\":3,\"adr\":1,\"ads\":[\"a1\"]}", report.get(0).toString());
		assertEquals("{\"nid\":\"n2000\",\"type\":2000,\"adn\":2,\"adr\":2,\"ads\":[\"a2\",\"a3\"]}", report.get(1).toString());
	}

	@Test
	public void aFailedRationIsPassedAndWhatTheOthersGaveIsAnswered() throws Exception {
		server.answer("cus.adsmogo", "/native/48/", 404, "text/plain", new byte[0]);
		server.answer("cus.adsmogo", "/native/54/", "{\"ads\":[" + ad("b1") + "]}");
		List<AdsmogoNativeAdInfo> ads = load("failapp", "{\"app\":{\"adn\":2},\"rts\":["
				+ "{\"id\":\"n48\",\"ty\":48,\"n\":\"premium\",\"w\":100,\"p\":1,\"k\":\"\"},"
				+ "{\"id\":\"n54\",\"ty\":54,\"n\":\"recommend\",\"w\":0,\"p\":2,\"k\":\"\"}]}");
		assertEquals("b1", ads.get(0).getAdid());
		assertEquals(1, ads.size());
		await("imp.adsmogo", "/nat/req/331/failapp/", 1);
		assertEquals("[{\"nid\":\"n48\",\"type\":48,\"adn\":2,\"adr\":0},{\"nid\":\"n54\",\"type\":54,\"adn\":2,\"adr\":1,\"ads\":[\"b1\"]}]",
				server.requests("imp.adsmogo", "/nat/req/").get(0).bodyText());
	}

	@Test
	public void aShowAndAClickOfAnAdAreCountedOnce() throws Exception {
		server.answer("cus.adsmogo", "/native/45/", "{\"ads\":[" + ad("s1") + "]}");
		AdsmogoNativeAdInfo ad = load("showapp", "{\"app\":{\"adn\":1},\"rts\":["
				+ "{\"id\":\"n45\",\"ty\":45,\"n\":\"exchange\",\"w\":1,\"p\":1,\"k\":\"\"}]}").get(0);
		ad.onAttachAdView(new FrameLayout(activity));
		ad.onAttachAdView(new FrameLayout(activity));
		ad.onClickAd();
		ad.onClickAd();
		await("imp.adsmogo", "/track/imp/s1", 1);
		await("clk.adsmogo", "/track/clk/s1", 1);
		await("imp.adsmogo", "/nat/imp/331/showapp/n45/45/7/80?", 1);
		await("clk.adsmogo", "/nat/clk/331/showapp/n45/45/7/80?", 1);
		assertTrue(server.requests("clk.adsmogo", "/nat/clk/").get(0).uri.contains("&adid=s1&"));
		// each click opens the ad's link; an app's ad has ActService watch for its install and launch
		assertEquals("http://www.example.com/s1", shadowOf(activity).getNextStartedActivity().getDataString());
		Intent watch = shadowOf(activity).getNextStartedService();
		assertEquals(ActService.class.getName(), watch.getComponent().getClassName());
		assertEquals("com.example.game http://imp.adsmogo.com/act/i http://imp.adsmogo.com/act/r",
				watch.getStringExtra("pkg") + " " + watch.getStringExtra("iurl") + " " + watch.getStringExtra("rurl"));
	}

	@Test
	public void aConfigWithoutAValidRationAnswersFailureEachTime() throws Exception {
		server.answer("cfg.adsmogo", "/cf/331/emptyapp/", "{\"app\":{\"adn\":2},\"rts\":[]}");
		AdsmogoNative ads = new AdsmogoNative(activity, "emptyapp", listener);
		ads.loadAd();
		assertEquals("fail 0", next());
		ads.loadAd();
		assertEquals("fail 0", next());
	}
}
