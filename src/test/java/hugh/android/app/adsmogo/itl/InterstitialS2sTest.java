package hugh.android.app.adsmogo.itl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.adp.interstitial.AdsmogoItlAdapter;
import hugh.android.app.adsmogo.controller.service.UpdateService;
import hugh.android.app.adsmogo.display.NativeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** The mogo server-to-server interstitial (type 2000): its page, pop and download ads. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialS2sTest extends ItlTestSupport {
	private static final String AD = "<MogoADJson><status>1</status><type>2000</type><sid>s1</sid><wh>320,480</wh>%s"
			+ "<imp_url><url>http://imp.adsmogo.com/s2simp</url></imp_url><clk_url><url>http://imp.adsmogo.com/s2sclk</url></clk_url></MogoADJson>";

	private void answer(String xml) {
		server.answer("api2.adsmogo", "/ad/331/testapp/", String.format(AD, xml));
	}

	@Test
	public void thePageShowsFullScreenAndATappedLinkOpensCountsAndClosesIt() throws Exception {
		answer("<la_type>3</la_type><ad_html>&lt;a href='http://api2.adsmogo.com/go'&gt;ad&lt;/a&gt;</ad_html>");
		startWith(ration("x", 2000, 100, 1, "k"));
		WebView page = awaitField(AdsmogoItlAdapter.class, "webView");
		StandInServer.Request request = requests("api2.adsmogo", "/ad/331/testapp/2000?imei=").get(0);
		assertEquals("POST", request.method);
		assertTrue(request.bodyText(), request.bodyText().startsWith("P01=k&") && request.bodyText().contains("&P33=128&"));
		assertEquals("mogo_sdk", request.headers.get("authkey"));
		pageLoads(page);
		awaitCall("onInterstitialReady x");

		Dialog dialog = shows("x");
		assertTrue(dialog.isShowing());
		awaitRequest("imp.adsmogo", "/s2simp");
		tap(page, "http://api2.adsmogo.com/go");
		browserShows("http://api2.adsmogo.com/go");
		awaitClick("x", 2000);
		awaitRequest("imp.adsmogo", "/s2sclk");
		awaitRequest("api2.adsmogo", "/clk/331/testapp/s1/2000?");
		awaitCall("onInterstitialClose false");
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aTappedDeepLinkOfAnOpenTheAppAdOpensThatLink() throws Exception {
		answer("<la_type>11</la_type><ad_html>&lt;a href='dict://word/1'&gt;ad&lt;/a&gt;</ad_html>");
		startWith(ration("x", 2000, 100, 1, "k"));
		WebView page = awaitField(AdsmogoItlAdapter.class, "webView");
		pageLoads(page);
		awaitCall("onInterstitialReady x");
		shows("x");
		tap(page, "dict://word/1");
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("dict://word/1", intent.getDataString());
	}

	@Test
	public void aRichMediaAdWhosePageCantBeHadLoadsAsAPlainPage() throws Exception {
		answer("<rm>1</rm><ad_url>http://ad.landing.example/missing.html</ad_url>");
		startWith(ration("x", 2000, 100, 1, "k"));
		await("the plain page", new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() throws Exception {
				return !AdsmogoAdapter.mogoAdapterList.isEmpty() && field(AdsmogoAdapter.mogoAdapterList.get(0), "webView") instanceof NativeWebView;
			}
		});
		WebView page = (WebView) field(AdsmogoAdapter.mogoAdapterList.get(0), "webView");
		assertEquals("http://ad.landing.example/missing.html", shadowOf(page).getLastLoadedUrl());
		pageLoads(page);
		awaitCall("onInterstitialReady x");
	}

	@Test
	public void aPopAdIsADialogWhoseConfirmIsTheClick() throws Exception {
		answer("<ad_pop>1</ad_pop><la_type>3</la_type><title>T</title><desc>D</desc><confirm>OK</confirm><cancel>No</cancel>"
				+ "<clk>http://api2.adsmogo.com/pop</clk>");
		startWith(ration("x", 2000, 100, 1, "k"));
		awaitCall("onInterstitialReady x");
		AlertDialog dialog = (AlertDialog) shows("x");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		browserShows("http://api2.adsmogo.com/pop");
		awaitClick("x", 2000);
		awaitCall("onInterstitialClose false");
	}

	@Test
	public void aDownloadAdOffersTheAppAndItsDownloadStartsAndCounts() throws Exception {
		answer("<la_type>2</la_type><lat>1</lat><name>App</name><des>About</des><pkg>com.example.app</pkg>"
				+ "<ad_html>&lt;a href='http://ad.landing.example/app.apk'&gt;ad&lt;/a&gt;</ad_html>");
		startWith(ration("x", 2000, 100, 1, "k"));
		WebView page = awaitField(AdsmogoItlAdapter.class, "webView");
		pageLoads(page);
		awaitCall("onInterstitialReady x");
		shows("x");
		tap(page, "http://ad.landing.example/app.apk");
		Dialog card = ShadowDialog.getLatestDialog();
		assertTrue(card.isShowing());
		View download = withText(card.getWindow().getDecorView(), "\u4e0b\u8f7d");
		download.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		download.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		assertFalse(card.isShowing());
		Intent service = shadowOf(host).getNextStartedService();
		assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
		assertEquals("http://ad.landing.example/app.apk", service.getStringExtra("mogo_link"));
		assertEquals("com.example.app", service.getStringExtra("pkg"));
		awaitClick("x", 2000);
	}
}
