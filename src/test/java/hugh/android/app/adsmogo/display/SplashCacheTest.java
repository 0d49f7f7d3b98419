package hugh.android.app.adsmogo.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The mogo splash ads (s2s and custom): a start asks the server for the ad and caches it with its
 * image; a later start shows the cached image, until its last day, and counts it.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashCacheTest extends SplashTestSupport {
	private static final String S2S = "<MogoADJson><status>1</status><type>2000</type><sid>s1</sid>"
			+ "<img>http://img.splash.example/splash.png</img><adt>3</adt><ade>991231</ade><link>tel:123</link><la_type>5</la_type>"
			+ "<imp_url><url>http://imp.adsmogo.com/s2simp</url></imp_url><clk_url><url>http://imp.adsmogo.com/s2sclk</url></clk_url></MogoADJson>";
	private static final String CUSTOM = "{\"type\":1,\"img\":\"http://img.splash.example/splash.png\",\"link\":\"http://ad.landing.example/page.html\","
			+ "\"cid\":\"c1\",\"lt\":1,\"adt\":\"3\",\"ade\":\"%s\"}";

	/** A start that finds no cached ad, so the next ration's splash is there (call), while its request caches one. */
	private void firstStartCaches(final String prefs, String call) throws Exception {
		startSplash();
		awaitSplash(call);
		await("the cached ad", new Callable<Boolean>() {
			public Boolean call() {
				return splashHost.getSharedPreferences(prefs, 0).getInt("imgstate", 1) == 0;
			}
		});
	}

	private static String day(int fromToday) {
		return new SimpleDateFormat("yyMMdd").format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
	}

	@Test
	public void aLaterStartShowsTheCachedServerAdAndCountsItAndItsClick() throws Exception {
		serveSplashConfig(ration("x", 2000, 100, 1, "k"), ration("baidu", 44, 0, 2, "{\"AppID\":\"sid\",\"AppSEC\":\"sec\"}"));
		server.answer("api2.adsmogo", "/ad/331/splashapp/2000?", S2S);
		firstStartCaches("splashappMOGO2000", "onSplashSucceed");
		assertTrue(requests("api2.adsmogo", "/ad/331/splashapp/2000?").get(0).bodyText().contains("P33=32&"));

		startSplash();
		awaitSplash("onSplashSucceed");
		ImageView image = (ImageView) container().getChildAt(0);
		awaitRequest("imp.adsmogo", "/exmet.ashx?appid=splashapp&nid=x&");
		awaitRequest("imp.adsmogo", "/s2simp");
		image.performClick();
		Intent dial = shadowOf(splashHost).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:123", dial.getDataString());
		awaitRequest("imp.adsmogo", "/clk/331/splashapp/");
		awaitRequest("imp.adsmogo", "/s2sclk");
		awaitRequest("api2.adsmogo", "/clk/331/splashapp/s1/2000?");
		awaitSplash("onSplashClose");
		assertEquals("[onSplashSucceed, onSplashRealClickAd , onSplashClickAd , onSplashClose]", splashHost.calls.toString());
	}

	@Test
	public void theCustomAdShowsUntilItsLastDayAndItsClickOpensTheBrowser() throws Exception {
		serveSplashConfig(ration("x", 9, 100, 1, ""));
		server.answer("cus.adsmogo", "/ad/9/331/splashapp/x/32/", String.format(CUSTOM, day(1)));
		firstStartCaches("splashappMOGO9", "onSplashClose");
		assertEquals("[onSplashError Gets the configuration failed msg : ration is null, onSplashClose]", splashHost.calls.toString());
		awaitRequest("blk.adsmogo", "/blank.ashx?appid=splashapp&nid=x&");

		server.answer("cus.adsmogo", "/ad/9/331/splashapp/x/32/", String.format(CUSTOM, day(0)));
		startSplash();
		awaitSplash("onSplashSucceed");
		container().getChildAt(0).performClick();
		Intent browser = shadowOf(splashHost).getNextStartedActivity();
		assertEquals(AdsmogoWebView.class.getName(), browser.getComponent().getClassName());
		assertEquals("http://ad.landing.example/page.html", browser.getStringExtra("link"));
		assertTrue(browser.getBooleanExtra("isSplash", false));
		awaitRequest("imp.adsmogo", "/clk/331/splashapp/");
		assertTrue(requests("imp.adsmogo", "/clk/331/splashapp/").get(0).uri.contains("/c1/9/12/"));

		startSplash();
		awaitSplash("onSplashClose");
		assertTrue(splashHost.calls.toString(), !splashHost.calls.contains("onSplashSucceed"));
	}
}
