package hugh.android.app.adsmogo.ycm.android.ads.api;

import static hugh.android.app.adsmogo.ycm.android.ads.YcmServer.answerAd;
import static hugh.android.app.adsmogo.ycm.android.ads.YcmServer.tracks;
import static hugh.android.app.adsmogo.ycm.android.ads.YcmServer.waitFor;
import static hugh.android.app.adsmogo.ycm.android.ads.YcmServer.waitForTrack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import hugh.android.app.adsmogo.display.AdsmogoWebView;
import hugh.android.app.adsmogo.ycm.android.ads.YcmServer;
import hugh.android.app.adsmogo.ycm.android.ads.base.GifEngineTest;
import hugh.android.app.adsmogo.ycm.android.ads.listener.JavascriptInterface;
import hugh.android.app.adsmogo.ycm.android.ads.views.AdWebView;
import hugh.android.app.adsmogo.ycm.android.ads.views.GifImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest {
	private StandInServer server;
	private Activity activity;
	private final List<String> events = new ArrayList<String>();

	private final AdBannerListener listener = new AdBannerListener() {
		public void onReceiveAd(AdView adView) {
			events.add("received");
		}

		public void onFailedToReceiveAd(AdView adView) {
			events.add("failed");
		}

		public void onClickBanner(AdView adView) {
			events.add("click");
		}
	};

	@Before
	public void setUp() {
		server = YcmServer.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static AdWebView webViewOf(AdView adView) {
		return (AdWebView) ((ViewGroup) adView.getChildAt(0)).getChildAt(0);
	}

	@Test
	public void bannerShowsTheAdSendsItsTracksAndOpensTheLandingPage() throws Exception {
		answerAd(server, "\"type\":\"banner\",\"adCid\":\"c1\",\"clickUrl\":\"http://ad.ycm.example/landing.html\","
				+ "\"trackList\":{\"33\":[\"http://ad.ycm.example/thd/show\"]}",
				"\"cType\":\"html\",\"cWidth\":\"320\",\"cHeight\":\"50\",\"cHtmlData\":\"<b>YCM banner</b>\"");
		AdView adView = new AdView(activity, "space1", false, false);
		activity.setContentView(adView);
		adView.setAdRefreshTime(-1);
		adView.setAdBannerListener(listener);
		adView.start();
		waitFor(() -> !events.isEmpty());

		assertEquals("received", events.get(0));
		assertTrue(server.requests(YcmServer.HOST, "/ad.json?aid=space1").size() == 1);
		AdWebView webView = webViewOf(adView);
		assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("<b>YCM banner</b>"));

		shadowOf(webView).getWebViewClient().onPageFinished(webView, null);
		waitForTrack(server, 33);
		waitFor(() -> !server.requests(YcmServer.HOST, "/thd/show").isEmpty());
		assertTrue(tracks(server, 33).get(0).uri.contains("adCid=c1"));

		((JavascriptInterface) shadowOf(webView).getJavascriptInterface(JavascriptInterface.NAME)).adClick("");
		Intent landing = shadowOf(activity).getNextStartedActivity();
		assertEquals(AdsmogoWebView.class.getName(), landing.getComponent().getClassName());
		assertTrue(landing.getBooleanExtra("isaXdXcXhXiXnXa", false));
		assertEquals("http://ad.ycm.example/landing.html", landing.getStringExtra("browserurl"));
		waitForTrack(server, 34);
		adView.stop();
	}

	@Test
	public void bannerRefreshesOnTheAdsTimerUntilStopped() throws Exception {
		answerAd(server, "\"type\":\"banner\",\"rt\":\"1\"", "\"cType\":\"html\",\"cHtmlData\":\"<b>again</b>\"");
		AdView adView = new AdView(activity, "space6", true, false);
		waitFor(() -> server.requests(YcmServer.HOST, "/ad.json?aid=space6").size() == 2);
		adView.stop();
		Thread.sleep(1500);
		assertEquals(2, server.requests(YcmServer.HOST, "/ad.json?aid=space6").size());
	}

	@Test
	public void bannerPlaysAGifCreative() throws Exception {
		server.answer(YcmServer.HOST, "/ad.gif", 200, "image/gif", GifEngineTest.GIF);
		answerAd(server, "\"type\":\"banner\"", "\"cType\":\"img\",\"cPath\":\"http://ad.ycm.example/ad.gif\","
				+ "\"cHtmlData\":\"<img src='ad.gif'/>\"");
		AdView adView = new AdView(activity, "space4", false, false);
		adView.setAdRefreshTime(-1);
		adView.start();
		waitForTrack(server, 33);
		GifImageView gifView = (GifImageView) ((ViewGroup) adView.getChildAt(0)).getChildAt(0);
		waitFor(() -> gifView.getDrawable() != null);
		assertEquals(4, gifView.getImageBitmap().getWidth());
		assertEquals(2, gifView.getImageBitmap().getHeight());
		adView.stop();
	}

	@Test
	public void bannerWithoutAnAdFailsAndAClickWithoutAUrlOpensNothing() throws Exception {
		server.answer(YcmServer.HOST, "/ad.json", "{}");
		AdView adView = new AdView(activity, "space3", false, false);
		adView.setAdRefreshTime(-1);
		adView.setAdBannerListener(listener);
		adView.start();
		waitFor(() -> !events.isEmpty());
		assertEquals("failed", events.get(0));

		events.clear();
		answerAd(server, "\"type\":\"banner\"", "\"cType\":\"img\",\"cHtmlData\":\"<img src='a.png'/>\"");
		adView.start();
		waitFor(() -> !events.isEmpty());
		AdWebView webView = webViewOf(adView);
		webView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals("click", events.get(1));
		assertNull(shadowOf(activity).getNextStartedActivity());
		adView.stop();
	}
}
