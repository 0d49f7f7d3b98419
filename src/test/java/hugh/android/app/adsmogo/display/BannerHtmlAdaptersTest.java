package hugh.android.app.adsmogo.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import hugh.android.app.adsmogo.adp.interstitial.AXdXuXuAdapter;
import hugh.android.app.adsmogo.adp.interstitial.LeadboltAdapter;
import hugh.android.app.adsmogo.adp.interstitial.MobFoxBannerApiAdapter;
import hugh.android.app.adsmogo.adp.interstitial.MojivaAdapter;
import hugh.android.app.adsmogo.adp.interstitial.RenrenApiAdapter;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The banners of the API adapters whose ad server answers with the ad's HTML (or a wrapper of
 * it): no ad first, then one, shown once its page has loaded, counted and reported clicked.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerHtmlAdaptersTest extends BannerAdapterTestSupport {

	@Test
	public void theSectionBannerShowsTheServersHtml() throws Exception {
		startWith(89, "{\"section_id\":\"s\",\"secret_key\":\"k\"}");
		server.answer("ad.leadbolt.example", "/show_app_ad?section_id=s&secret_key=k", "");
		noAdFallsThrough();

		server.answer("ad.leadbolt.example", "/show_app_ad?section_id=s&secret_key=k", "<a href='http://ad.leadbolt.example/go'>ad</a>");
		nextRound();
		WebView page = awaitField(LeadboltAdapter.class, "webView");
		assertEquals("<a href='http://ad.leadbolt.example/go'>ad</a>", shadowOfPage(page));
		pageLoads(page);
		awaitImpression();
		tapOpens(page, "http://ad.leadbolt.example/go", 89);
	}

	@Test
	public void theXmlBannerShowsATextAdAndOpensItsClickUrlInApp() throws Exception {
		startWith(90, "{\"publisherId\":\"p\",\"requestURL\":\"http://my.mobfox.example/request.php\"}");
		server.answer("my.mobfox.example", "/request.php?s=p&", "<request type=\"noAd\"/>");
		noAdFallsThrough();

		server.answer("my.mobfox.example", "/request.php?s=p&", "<request type=\"textAd\"><htmlString><![CDATA[<b>ad</b>]]></htmlString>"
				+ "<clickurl>http://my.mobfox.example/go</clickurl><clicktype>inapp</clicktype></request>");
		nextRound();
		WebView page = awaitField(MobFoxBannerApiAdapter.class, "webView");
		assertEquals("<b>ad</b>", shadowOfPage(page));
		pageLoads(page);
		awaitImpression();
		tap(page, "http://anywhere.example/");
		browserShows("http://my.mobfox.example/go");
		awaitClick(90);
	}

	@Test
	public void thePublisherBannerSendsTheCountryOfThePhone() throws Exception {
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.CHINA);
		try {
			startWith(91, "zone");
			server.answer("ads.mojiva.example", "/ad?zone=zone&", "<!-- invalid params -->");
			noAdFallsThrough();

			server.answer("ads.mojiva.example", "/ad?zone=zone&", "<a href='http://ads.mojiva.example/go'>ad</a>");
			nextRound();
			WebView page = awaitField(MojivaAdapter.class, "webView");
			assertTrue(requests("ads.mojiva.example", "/ad?zone=zone&").get(1).uri.contains("&country=cn"));
			pageLoads(page);
			awaitCall(host, "onReceiveAd x");
			tapOpens(page, "http://ads.mojiva.example/go", 91);
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void theFormBannerIsPutInTheLayoutHiddenAndShownWhenItsPageHasLoaded() throws Exception {
		startWith(110, "zone");
		server.answer("mob.jebe.renren.com", "/prime/getBanner", "{\"result\":0}");
		noAdFallsThrough();

		server.answer("mob.jebe.renren.com", "/prime/getBanner", "{\"result\":1,\"data\":\"<a href='http://mob.jebe.renren.com/go'>ad</a>\"}");
		nextRound();
		WebView page = awaitField(RenrenApiAdapter.class, "webView");
		assertTrue(requests("mob.jebe.renren.com", "/prime/getBanner").get(1).bodyText().contains("sid=100001"));
		assertEquals(host.adLayout, page.getParent());
		assertEquals(View.INVISIBLE, page.getVisibility());
		pageLoads(page);
		awaitImpression();
		assertEquals(View.VISIBLE, page.getVisibility());
		tapOpens(page, "http://mob.jebe.renren.com/go", 110);
	}

	@Test
	public void theEventBannerTellsItsServerOfTheShowAndTheClick() throws Exception {
		startWith(60, "key");
		server.answer("ad.axdxuxu.example", "/banner", "{}");
		noAdFallsThrough();

		server.answer("ad.axdxuxu.example", "/banner", "{\"html\":\"<b>ad</b>\",\"reqid\":\"r1\",\"adid\":\"a1\","
				+ "\"clicktype\":\"1\",\"clickcontent\":\"http://ad.axdxuxu.example/go\"}");
		nextRound();
		WebView page = awaitField(AXdXuXuAdapter.class, "webView");
		pageLoads(page);
		awaitImpression();
		awaitRequest("ad.axdxuxu.example", "/event?e=1&reqid=r1&adid=a1&");
		tap(page, "http://anywhere.example/");
		awaitRequest("ad.axdxuxu.example", "/event?e=2&reqid=r1&adid=a1&");
		browserShows("http://ad.axdxuxu.example/go");
		awaitClick(60);
	}
}
