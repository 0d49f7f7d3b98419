package hugh.android.app.adsmogo.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.baidu.mobads.AdView;

import hugh.android.app.adsmogo.adp.interstitial.AdsmogoS2sAdapter;
import hugh.android.app.adsmogo.mriad.view.AdsmogoRMWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** The mogo server-to-server banner: its own ads, plain and rich media, and the networks it mediates. */
@RunWith(RobolectricTestRunner.class)
public class BannerS2sTest extends BannerAdapterTestSupport {
	private static final String AD = "<MogoADJson><status>1</status><type>2000</type><sid>s1</sid><wh>320,50</wh><la_type>3</la_type>%s"
			+ "<imp_url><url>http://imp.adsmogo.com/s2simp</url></imp_url><clk_url><url>http://imp.adsmogo.com/s2sclk</url></clk_url></MogoADJson>";

	private void answer(String xml) {
		server.answer("api2.adsmogo", "/ad/331/testapp/", xml);
	}

	@Test
	public void theServersAdIsShownAndItsReportUrlsGoWithTheCounts() throws Exception {
		startWith(2000, "k");
		answer("<MogoADJson><status>0</status></MogoADJson>");
		noAdFallsThrough();

		answer(String.format(AD, "<ad_html>&lt;a href='http://api2.adsmogo.com/go'&gt;ad&lt;/a&gt;</ad_html>"));
		nextRound();
		WebView page = awaitField(AdsmogoS2sAdapter.class, "adView");
		StandInServer.Request request = requests("api2.adsmogo", "/ad/331/testapp/2000?imei=").get(1);
		assertEquals("POST", request.method);
		assertTrue(request.bodyText().startsWith("P01=k&"));
		assertEquals("mogo_sdk", request.headers.get("authkey"));
		pageLoads(page);
		awaitImpression();
		awaitRequest("imp.adsmogo", "/s2simp");
		tapOpens(page, "http://api2.adsmogo.com/go", 2000);
		awaitRequest("imp.adsmogo", "/s2sclk");
		awaitRequest("api2.adsmogo", "/clk/331/testapp/s1/2000?");
	}

	@Test
	public void theMediatedNetworksAreTriedInTurnAndTheServerHearsWhichFilled() throws Exception {
		startWith(1091, "k");
		answer("<MogoADJson><status>1</status><sid>s2</sid><networks><nw type=\"2091\"><zone>z</zone></nw>"
				+ "<nw type=\"2044\"><AppID>a</AppID><AppSEC>b</AppSEC></nw></networks></MogoADJson>");
		server.answer("ads.mojiva.example", "/ad?zone=z&", "<!-- invalid params -->");
		nextRound();

		awaitImpression();
		assertTrue(host.adLayout.getChildAt(0).toString(), ((android.view.ViewGroup) host.adLayout.getChildAt(0)).getChildAt(0) instanceof AdView);
		awaitRequest("api2.adsmogo", "/reimp/331/testapp/x/s2?nw=2091&fill=0&");
		awaitRequest("api2.adsmogo", "/reimp/331/testapp/x/s2?nw=2044&fill=1&");
		assertEquals(1, requests("ads.mojiva.example", "/ad").size());
	}

	@Test
	public void aRichMediaAdLoadsWithTheBridgeScriptsAndExpandsAndClosesThroughThem() throws Exception {
		startWith(2000, "k");
		answer(String.format(AD, "<rm>1</rm><ad_html>&lt;script src=\"mraid.js\"&gt;&lt;/script&gt;ad</ad_html>"));
		nextRound();
		WebView page = awaitField(AdsmogoS2sAdapter.class, "adView");
		assertTrue(page instanceof AdsmogoRMWebView);
		assertTrue(shadowOfPage(page).contains("src=\"http://my.adsmogo.com/SDK/IOS/rm/mogoRM/android_mogo_bridge.js\""));
		pageLoads(page);
		awaitImpression();

		callScript(page, "mogoRmBridge", "expand");
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(-1, page.getLayoutParams().width);
		callScript(page, "mogoRmBridge", "close");
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(page.getLayoutParams().width != -1);
		press(page, 5, 5);
		awaitClick(2000);
	}

	@Test
	public void aPressOutsideTheMarginsIsReportedAndTheCoverHoldsTheClick() throws Exception {
		startWith(2000, "k");
		answer(String.format(AD, "<cc>32,10,32,10</cc><ad_html>&lt;a href='http://api2.adsmogo.com/go'&gt;ad&lt;/a&gt;</ad_html>"));
		nextRound();
		WebView page = awaitField(AdsmogoS2sAdapter.class, "adView");
		pageLoads(page);
		awaitImpression();

		press(page, 1, 1);
		tap(page, "http://api2.adsmogo.com/go");
		awaitRequest("api2.adsmogo", "/tclk/331/testapp/2000/x?cp=1,1&");
		assertEquals(null, shadowOf(host).getNextStartedActivity());
		View cover = awaitField(AdsmogoS2sAdapter.class, "coverView");
		assertEquals(View.VISIBLE, cover.getVisibility());
		press(cover, 1, 1);
		assertEquals(View.GONE, cover.getVisibility());
		browserShows("http://api2.adsmogo.com/go");
		awaitClick(2000);
	}
}
