package hugh.android.app.adsmogo.ycm.android.ads.api;

import static hugh.android.app.adsmogo.ycm.android.ads.YcmServer.answerAd;
import static hugh.android.app.adsmogo.ycm.android.ads.YcmServer.tracks;
import static hugh.android.app.adsmogo.ycm.android.ads.YcmServer.waitFor;
import static hugh.android.app.adsmogo.ycm.android.ads.YcmServer.waitForTrack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hugh.android.app.adsmogo.display.AdsmogoWebView;
import hugh.android.app.adsmogo.ycm.android.ads.YcmServer;
import hugh.android.app.adsmogo.ycm.android.ads.views.AdWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdFullScreenTest {
	private StandInServer server;
	private Activity activity;
	private AdFullScreen fullScreen;
	private final List<String> events = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		server = YcmServer.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	// As the splash adapter does: start, and show the ad once it has come.
	private AdWebView showAd(String entity, String material) throws Exception {
		answerAd(server, entity, material);
		fullScreen = new AdFullScreen(activity, "fs1");
		fullScreen.setAdFsListener(new AdFsListener() {
			public void onReceiveFullScreenAd() {
				events.add("received");
				fullScreen.showFs();
			}

			public void onFailedToReceiveFullScreenAd() {
				events.add("failed");
			}

			public void onDisplayFullScreenAd() {
				events.add("display");
			}

			public void onClickFullScreenAd() {
				events.add("click");
			}

			public void onStartFullScreenLandPage() {
			}

			public void onFinishFullScreenAd() {
				events.add("finish");
			}

			public void onEndFullScreenLandpage() {
			}
		});
		fullScreen.start();
		waitFor(() -> !events.isEmpty());
		assertEquals("received", events.get(0));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return find((ViewGroup) dialog.getWindow().getDecorView());
	}

	private static AdWebView find(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof AdWebView) {
				return (AdWebView) child;
			}
			if (child instanceof ViewGroup && find((ViewGroup) child) != null) {
				return find((ViewGroup) child);
			}
		}
		return null;
	}

	@Test
	public void fullScreenShowsCountsDownAndOpensTheLandingPage() throws Exception {
		AdWebView webView = showAd("\"type\":\"fs\",\"rt\":\"3\",\"clickUrl\":\"http://ad.ycm.example/landing.html\"",
				"\"cType\":\"img\",\"cWidth\":\"320\",\"cHeight\":\"480\",\"cHtmlData\":\"<img src='fs.png'/>\"");
		assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("fs.png"));
		shadowOf(webView).getWebViewClient().onPageFinished(webView, null);
		assertEquals("display", events.get(1));
		waitForTrack(server, 216);

		webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
		assertEquals("click", events.get(2));
		Intent landing = shadowOf(activity).getNextStartedActivity();
		assertEquals(AdsmogoWebView.class.getName(), landing.getComponent().getClassName());
		assertEquals("http://ad.ycm.example/landing.html", landing.getStringExtra("browserurl"));
		waitForTrack(server, 214);
		assertTrue(tracks(server, 214).get(0).uri.contains("pst=10.0%2C20.0"));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals("finish", events.get(3));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		waitForTrack(server, 212);
		assertTrue(tracks(server, 211).isEmpty());
		fullScreen.stop();
	}

	@Test
	public void fullScreenKeepsTheRichMediaSetupAndAPageThatLoadsAfterStopIsHarmless() throws Exception {
		AdWebView webView = showAd("\"type\":\"fs\"",
				"\"cType\":\"html\",\"isMraid\":true,\"cHtmlData\":\"<div>rich</div>\"");
		assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("http://ad.ycm.example/mraid.js"));
		TextView timer = (TextView) ((ViewGroup) webView.getParent()).getChildAt(1);
		assertEquals(" 广告剩余 5 秒 ", timer.getText().toString());

		fullScreen.stop();
		waitForTrack(server, 211);
		shadowOf(webView).getWebViewClient().onPageFinished(webView, null);
		assertEquals("mraid.fireViewableChangeEvent(true);", shadowOf(webView).getLastEvaluatedJavascript());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(1, events.stream().filter(e -> e.equals("finish")).count());
		assertTrue(tracks(server, 212).isEmpty());
	}
}
