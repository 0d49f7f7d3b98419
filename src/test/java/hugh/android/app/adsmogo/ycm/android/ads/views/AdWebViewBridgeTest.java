package hugh.android.app.adsmogo.ycm.android.ads.views;

import static hugh.android.app.adsmogo.ycm.android.ads.YcmServer.answerAd;
import static hugh.android.app.adsmogo.ycm.android.ads.YcmServer.waitFor;
import static hugh.android.app.adsmogo.ycm.android.ads.YcmServer.waitForTrack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.ViewGroup;

import hugh.android.app.adsmogo.ycm.android.ads.YcmServer;
import hugh.android.app.adsmogo.ycm.android.ads.api.AdView;
import hugh.android.app.adsmogo.ycm.android.ads.listener.JavascriptInterface;
import hugh.android.app.adsmogo.ycm.android.ads.util.EnumUtil.STATES;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import standin.server.StandInServer;

/**
 * The page bridge of a rich-media banner, called as its page calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWebViewBridgeTest {
	private StandInServer server;
	private Activity activity;
	private AdView adView;
	private AdWebView webView;
	private JavascriptInterface page;

	@Before
	public void setUp() throws Exception {
		server = YcmServer.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		answerAd(server, "\"type\":\"banner\",\"clickUrl\":\"http://ad.ycm.example/landing.html\"",
				"\"cType\":\"html\",\"cWidth\":\"320\",\"cHeight\":\"50\",\"isMraid\":true,\"cHtmlData\":\"<div>rich</div>\"");
		adView = new AdView(activity, "rich1", false, false);
		activity.setContentView(adView);
		adView.setAdRefreshTime(-1);
		adView.start();
		waitFor(() -> ((ViewGroup) adView.getChildAt(0)).getChildCount() > 0);
		webView = (AdWebView) ((ViewGroup) adView.getChildAt(0)).getChildAt(0);
		shadowOf(webView).getWebViewClient().onPageFinished(webView, null);
		page = (JavascriptInterface) shadowOf(webView).getJavascriptInterface(JavascriptInterface.NAME);
	}

	@Test
	public void pageExpandsAndResizesTheBannerAndClosesBoth() throws Exception {
		page.expand("");
		shadowOf(Looper.getMainLooper()).idle();
		AdWebView expanded = webView.messageHandler.expandedAdView;
		assertTrue(shadowOf(expanded).getLastLoadDataWithBaseURL().data.contains("<div>rich</div>"));
		shadowOf(expanded).getWebViewClient().onPageFinished(expanded, null);
		ExpandWebDialog dialog = (ExpandWebDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(STATES.expanded, expanded.getMraidInterface().getState());
		waitForTrack(server, 41);

		((JavascriptInterface) shadowOf(expanded).getJavascriptInterface(JavascriptInterface.NAME)).close();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(STATES.DEFAULT, webView.getMraidInterface().getState());

		int height = webView.getLayoutParams().height;
		page.resize("{\"width\":320,\"height\":250,\"customClosePosition\":\"top-left\"}");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Math.round(250 * webView.metrics.density), webView.getLayoutParams().height);
		assertEquals(STATES.resized, webView.getMraidInterface().getState());
		waitForTrack(server, 40);
		page.close();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(height, webView.getLayoutParams().height);
		adView.stop();
	}

	@Test
	public void pageStoresAPictureAddsACalendarEventAndReadsTheSensors() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
		server.answer(YcmServer.HOST, "/pic.png", 200, "image/png", png.toByteArray());
		page.storePicture("{\"url\":\"http%3A%2F%2Fad.ycm.example%2Fpic.png\"}");
		waitForTrack(server, 42);
		assertEquals("mraid.firePictureAdded(\"true\");", shadowOf(webView).getLastEvaluatedJavascript());

		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
				Manifest.permission.WRITE_CALENDAR);
		page.createCalendarEvent("{\"summary\":\"sale\",\"start\":\"2013-03-15T18:00:00\"}");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("mraid.fireCalendarAddedEvent(\"true\");", shadowOf(webView).getLastEvaluatedJavascript());
		assertEquals("sale", shadowOf(activity.getContentResolver()).getInsertStatements().stream()
				.filter(insert -> insert.getUri().equals(CalendarContract.Events.CONTENT_URI)).findFirst().get()
				.getContentValues().getAsString(CalendarContract.Events.TITLE));
		waitForTrack(server, 39);

		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
		shadowOf(sensors).addSensor(proximity);
		page.opensensor();
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[] { 1f }).build());
		String js = shadowOf(webView).getLastEvaluatedJavascript();
		assertTrue(js, js.contains("'deviceproximity'") && js.contains("e.near=1;"));
		page.closesensor();
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		adView.stop();
	}
}
