package hugh.android.app.adsmogo.informationflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import hugh.android.app.adsmogo.informationflow.util.OfflineDataStore;

import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import standin.server.StandInServer;

/** The information-flow SDK as a caller uses it, on the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AdsmogoInformationFlowTest {

	static final String AD = "{\"adid\":\"ad1\",\"ad_type\":2,\"clk_url\":\"http://clk.example/1\",\"w\":320,\"h\":50,"
			+ "\"txt\":{\"text\":\"Hello\",\"icon\":\"http://img.example/i.png\"},\"imp_track\":[\"http://imp.example/1\"],\"clk_track\":[]}";

	static final BlockingQueue<String> events = new LinkedBlockingQueue<String>();

	/** A caller: it creates the feed and listens to it, as an app's screen would. */
	public static class Caller extends Activity implements AdsmogoInformationFlowListener {
		AdsmogoInformationFlow flow;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			flow = new AdsmogoInformationFlow(this, "app1", 7, 1, 2, 3, false);
			flow.setAdsmogoInformationFlowListener(this);
		}

		public void onError() { events.add("onError"); }
		public void onSuccess() { events.add("onSuccess"); }
		public void onADError() { events.add("onADError"); }
		public void onADSuccess(InformationFlow info) { events.add("onADSuccess " + info.getAdid() + " " + info.getText()); }
	}

	StandInServer server;

	@Before
	public void setUp() {
		events.clear();
		// the network is named WIFI (Robolectric's default network has no type name)
		NetworkInfo wifi = ((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		server = StandInServer.start();
		server.reset();
		server.answer("cfg.adsmogo", "/adlist/315/", "{\"ad_count\":1,\"ads\":[{\"adid\":\"ad1\"}]}");
		server.answer("cfg.adsmogo", "/adinfo/315/", AD);
		server.answer("imp.adsmogo", "/stat/315/", "ok");
		server.answer("cfg.adsmogo", "/batch.ashx", "ok");
		server.answer("cfg.adsmogo", "/Audiance.ashx", "ok");
	}

	static String next() throws InterruptedException {
		String event = events.poll(20, TimeUnit.SECONDS);
		return event == null ? "no callback" : event;
	}

	List<StandInServer.Request> await(String host, String path, int count) throws InterruptedException {
		for (int i = 0; i < 200 && server.requests(host, path).size() < count; i++) {
			Thread.sleep(100);
		}
		List<StandInServer.Request> found = server.requests(host, path);
		assertEquals(path, count, found.size());
		return found;
	}

	static String offlineData(Activity activity) {
		OfflineDataStore store = new OfflineDataStore();
		store.open(activity);
		return store.readData();
	}

	@Test
	public void theListComesAlsoToAListenerSetAfterItsAnswer() throws Exception {
		server.answer("cfg.adsmogo", "/adlist/315/", "{\"ad_count\":1,\"ads\":[" + AD + "]}");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdsmogoInformationFlow flow = new AdsmogoInformationFlow(activity, "app1", 7, 1, 2, 3, true);
		for (int i = 0; i < 200 && !flow.listLoaded; i++) {
			Thread.sleep(100);
		}
		flow.setAdsmogoInformationFlowListener(new Caller());
		assertEquals("onSuccess", next());
		StandInServer.Request list = await("cfg.adsmogo", "/adlist/", 1).get(0);
		assertEquals("POST", list.method);
		assertTrue(list.uri, list.uri.matches("/adlist/315/app1/7/2/\\d/1/2/3/1"));
		assertTrue(list.bodyText(), list.bodyText().matches("UUID=[0-9%A]+&MAC=[0-9a-f]*"));
		// the list held the whole ad: it is shown without asking for it
		flow.getAd(0);
		assertEquals("onADSuccess ad1 Hello", next());
		await("imp.adsmogo", "/stat/315/app1/ad1/48?uuid=", 1);
		assertEquals(0, server.requests("cfg.adsmogo", "/adinfo/").size());
	}

	@Test
	public void oneAdIsLoadedReportedAndShown() throws Exception {
		AdsmogoInformationFlow flow = Robolectric.buildActivity(Caller.class).setup().get().flow;
		assertEquals("onSuccess", next());
		flow.getAd();
		assertEquals("onADSuccess ad1 Hello", next());
		assertEquals("/adinfo/315/app1/ad1", await("cfg.adsmogo", "/adinfo/", 1).get(0).uri);
		await("imp.adsmogo", "/stat/315/app1/ad1/48?uuid=", 1);
		// loaded now: each showing is reported
		flow.getAd(0);
		assertEquals("onADSuccess ad1 Hello", next());
		flow.getAd();
		assertEquals("onADSuccess ad1 Hello", next());
		await("imp.adsmogo", "/stat/315/app1/ad1/48?uuid=", 3);
		assertEquals(1, server.requests("cfg.adsmogo", "/adinfo/").size());
	}

	@Test
	public void aRefusedReportIsKeptOfflineAndUploadedUntilTheServerTakesIt() throws Exception {
		server.answer("imp.adsmogo", "/stat/315/", 500, "text/plain", new byte[0]);
		server.answer("cfg.adsmogo", "/batch.ashx", 500, "text/plain", new byte[0]);
		Caller caller = Robolectric.buildActivity(Caller.class).setup().get();
		assertEquals("onSuccess", next());
		caller.flow.getAd();
		assertEquals("onADSuccess ad1 Hello", next());
		String record = await("imp.adsmogo", "/stat/315/", 1).get(0).uri;
		for (int i = 0; i < 200 && offlineData(caller).isEmpty(); i++) {
			Thread.sleep(100);
		}
		assertEquals(record, offlineData(caller));
		// the next start uploads it; a refusal keeps it for the start after
		new AdsmogoInformationFlow(caller, "app1", 7, 1, 2, 3, false);
		await("cfg.adsmogo", "/batch.ashx", 1);
		server.answer("cfg.adsmogo", "/batch.ashx", "ok");
		new AdsmogoInformationFlow(caller, "app1", 7, 1, 2, 3, false);
		StandInServer.Request upload = await("cfg.adsmogo", "/batch.ashx", 2).get(1);
		assertTrue(upload.bodyText(), upload.bodyText().matches(
				"appid=app1&data=" + URLEncoder.encode(record, "UTF-8").replace("%", "\\%") + "&nid=[0-9a-f]{32}"));
		for (int i = 0; i < 200 && !offlineData(caller).isEmpty(); i++) {
			Thread.sleep(100);
		}
		assertEquals("", offlineData(caller));
	}

	@Test
	public void theStartReportsTheAppAndDevice() throws Exception {
		Robolectric.buildActivity(Caller.class).setup();
		String stats = await("cfg.adsmogo", "/Audiance.ashx", 1).get(0).uri;
		assertTrue(stats, stats.matches("/Audiance.ashx\\?aid=app1&uid=\\S{32,}&vr=315&pn=hugh.gfddtrum.daquan&uv=1.0&uc=1"
				+ "&nt=2&mn=\\w+&os=\\w+&dn=\\S+&si=\\d+\\*\\d+&cc=\\d+&cm=\\S*&ra=\\S+"));
	}

	@Test
	public void aListThatDoesNotComeOrHoldsNoAdGivesOnError() throws Exception {
		for (String answer : new String[] { null, "{\"ad_count\":0,\"ads\":[]}", "<html>busy</html>" }) {
			if (answer == null) {
				server.answer("cfg.adsmogo", "/adlist/315/", 404, "text/plain", new byte[0]);
			} else {
				server.answer("cfg.adsmogo", "/adlist/315/", answer);
			}
			AdsmogoInformationFlow flow = Robolectric.buildActivity(Caller.class).setup().get().flow;
			assertEquals(answer, "onError", next());
			flow.getAd();
			assertEquals(answer, "onADError", next());
		}
	}

	@Test
	public void anAdThatDoesNotComeGivesOnADError() throws Exception {
		for (String answer : new String[] { null, "{\"adid\":\"ad1\"}" }) {
			if (answer == null) {
				server.answer("cfg.adsmogo", "/adinfo/315/", 404, "text/plain", new byte[0]);
			} else {
				server.answer("cfg.adsmogo", "/adinfo/315/", answer);
			}
			AdsmogoInformationFlow flow = Robolectric.buildActivity(Caller.class).setup().get().flow;
			assertEquals("onSuccess", next());
			flow.getAd(0);
			assertEquals(answer, "onADError", next());
		}
		assertEquals(0, server.requests("imp.adsmogo", "/stat/").size());
	}
}
