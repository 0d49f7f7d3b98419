package hugh.android.app.adsmogo.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.adp.interstitial.APIAdapter;
import hugh.android.app.adsmogo.adp.interstitial.AXdXwXoApiAdapter;
import hugh.android.app.adsmogo.adp.interstitial.AdsameApiAdapter;
import hugh.android.app.adsmogo.adp.interstitial.AnMobAPIAdapter;
import hugh.android.app.adsmogo.adp.interstitial.SXmXaXaXtXoAdapter;

import org.junit.Test;
import standin.server.StandInServer;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The banners of the API adapters: each ad server first has no ad (the round falls through to
 * Baidu), then one, which the banner shows, counts and reports clicked.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerApiAdaptersTest extends BannerAdapterTestSupport {

	@Test
	public void theMogoApiBannerShowsTheImageAndCountsTheClickWithItsSession() throws Exception {
		startWith(66, "k");
		server.answer("api.adsmogo", "/ad.mh", "");
		noAdFallsThrough();
		for (AdsmogoAdapter dropped : AdsmogoAdapter.mogoAdapterList) {
			assertFalse("the failed adapter is let go", dropped instanceof APIAdapter);
		}

		server.answer("api.adsmogo", "/ad.mh", "{\"sid\":\"s1\",\"ad_img\":\"http://api.adsmogo.net/i.png\",\"link_url\":\"http://api.adsmogo.net/go\"}");
		nextRound();
		WebView page = awaitField(APIAdapter.class, "webView");
		assertTrue(shadowOfPage(page).contains("<img src='http://api.adsmogo.net/i.png'"));
		pageLoads(page);
		awaitImpression();
		tapOpens(page, "http://api.adsmogo.net/go", 66);
		awaitRequest("api.adsmogo", "/Event.mh?type=2&appid=testapp&sessionid=s1");
	}

	@Test
	public void theBeaconBannerLoadsTheAdsPageAndSendsItsShowAndClickBeacons() throws Exception {
		BannerHost.manualRefresh = true;
		// a named ration of this type is left to the network's SDK
		serveConfig(config("{\"c\":30}", ration("x", 33, 100, 1, "pid"), ration("baidu", 44, 0, 2, BAIDU_KEY))
				.replace("\"n\":\"x\"", "\"n\":\"\""));
		host = startHost();
		awaitCall(host, "onInitFinish");
		server.answer("ad.axdxwxo.example", "/ad/banner", "{}");
		noAdFallsThrough();

		server.answer("ad.axdxwxo.example", "/ad/banner", "{\"adurl\":\"http://ad.axdxwxo.example/page\","
				+ "\"showbeaconurl\":[\"http://ad.axdxwxo.example/show\"],\"clickbeaconurl\":[\"http://ad.axdxwxo.example/click\"]}");
		nextRound();
		WebView page = awaitField(AXdXwXoApiAdapter.class, "webView");
		assertEquals("http://ad.axdxwxo.example/page", shadowOf(page).getLastLoadedUrl());
		pageLoads(page);
		awaitCall(host, "onReceiveAd ");
		awaitRequest("imp.adsmogo", "/exmet.ashx?appid=testapp&nid=x&");
		awaitRequest("ad.axdxwxo.example", "/show");
		press(page, 10, 10);
		awaitCall(host, "onClickAd ");
		awaitRequest("imp.adsmogo", "/clk/331/testapp/us/x/33/");
		awaitRequest("ad.axdxwxo.example", "/click");
	}

	@Test
	public void theImageBannerIsGotWhenItsImageLoads() throws Exception {
		startWith(108, "space");
		server.answer("m.adsame.example", "/ad/space", "{}");
		noAdFallsThrough();

		server.answer("m.adsame.example", "/ad/space", "{\"img\":\"http://m.adsame.example/i.png\",\"link\":\"http://m.adsame.example/go\"}");
		nextRound();
		WebView page = awaitField(AdsameApiAdapter.class, "webView");
		assertTrue(shadowOfPage(page).contains("src='http://m.adsame.example/i.png'"));
		callScript(page, "javaScriptInterface", "imageOnload");
		awaitImpression();
		tapOpens(page, "http://m.adsame.example/go", 108);
	}

	@Test
	public void theHtmlImageBannerIsGotWhenThePageReportsTheImagesSize() throws Exception {
		startWith(35, "{\"AdSpaceId\":\"1\",\"PublisherId\":\"2\"}");
		server.answer("soma.sxmxaxaxtxo.example", "/oapi/reqAd.jsp", "<p>no ad</p>");
		noAdFallsThrough();

		server.answer("soma.sxmxaxaxtxo.example", "/oapi/reqAd.jsp", "<a href='http://soma.sxmxaxaxtxo.example/go'><img src='i.png'/></a>");
		nextRound();
		WebView page = awaitField(SXmXaXaXtXoAdapter.class, "webView");
		// the phone's user agent, which has spaces, goes in the request's URL encoded
		StandInServer.Request request = requests("soma.sxmxaxaxtxo.example", "/oapi/").get(1);
		assertTrue(request.uri.contains("&ua=Mozilla%2F5.0+%28Linux"));
		assertTrue(request.headers.get("user-agent").startsWith("Mozilla/5.0 (Linux"));
		tap(page, "adsmogo://adsmogo.maato.com/?action=onload&width=320&height=50");
		awaitImpression();
		tapOpens(page, "http://soma.sxmxaxaxtxo.example/go", 35);
	}

	@Test
	public void theStatusBannerReportsItsClickUrlBeforeTheClickOpens() throws Exception {
		startWith(39, "key");
		server.answer("ad.anmob.example", "/api/banner", "{\"status\":\"1\"}");
		noAdFallsThrough();

		server.answer("ad.anmob.example", "/api/banner", "{\"status\":\"0\",\"html\":\"<a href='http://ad.anmob.example/go'>ad</a>\","
				+ "\"clickUrl\":\"http://ad.anmob.example/clk\"}");
		nextRound();
		WebView page = awaitField(AnMobAPIAdapter.class, "webView");
		pageLoads(page);
		awaitImpression();
		tap(page, "http://ad.anmob.example/go");
		awaitRequest("ad.anmob.example", "/clk");
		browserShows("http://ad.anmob.example/go");
		awaitClick(39);
	}

	@Test
	public void thePlainHtmlBannerIsShownAsItComesAndATouchIsItsClick() throws Exception {
		startWith(50, "key");
		server.answer("ad.fxrxaxcxtxaxl.example", "/ad/html", "");
		noAdFallsThrough();

		server.answer("ad.fxrxaxcxtxaxl.example", "/ad/html?key=key&w=320&h=48", "<a href='http://ad.fxrxaxcxtxaxl.example/go'>ad</a>");
		nextRound();
		awaitImpression();
		press(host.adLayout, 10, 10);
		awaitClick(50);
	}
}
