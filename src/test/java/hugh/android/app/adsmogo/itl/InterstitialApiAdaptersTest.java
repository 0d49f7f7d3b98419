package hugh.android.app.adsmogo.itl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import hugh.android.app.adsmogo.adp.interstitial.AppcoachSInterstitalAdapter;
import hugh.android.app.adsmogo.adp.interstitial.BeiJingMobileInterstitialApiAdapter;
import hugh.android.app.adsmogo.adp.interstitial.LmMobInterstitialAdapter;
import hugh.android.app.adsmogo.adp.interstitial.RenrenInterstitialApiAdapter;
import hugh.android.app.adsmogo.adp.interstitial.SXmXaXaXtXoInterstitialAdapter;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The interstitials of the ad networks' APIs: each ad server's answer becomes a page that, once
 * loaded, is the ad; shown full screen, a tapped link opens in the in-app browser and is counted.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialApiAdaptersTest extends ItlTestSupport {
	private static final String LINK = "http://ad.landing.example/page.html";

	/** The ad is loaded: shown, a tap on the link opens it and counts the click of x. */
	private void showsAndCounts(WebView page, int type) throws Exception {
		Dialog dialog = shows("x");
		assertTrue(dialog.isShowing());
		tap(page, LINK);
		browserShows(LINK);
		awaitClick("x", type);
	}

	@Test
	public void theSizeReportedByTheImageLoadsTheSxmxaxaxtxoAd() throws Exception {
		server.answer("soma.sxmxaxaxtxo.example", "/oapi/reqAd.jsp?adspace=a&pub=p&", "<a href='" + LINK + "'><img src='i.png'/></a>");
		startWith(ration("x", 35, 100, 1, "{\"AdSpaceId\":\"a\",\"PublisherId\":\"p\"}"));
		WebView page = awaitField(SXmXaXaXtXoInterstitialAdapter.class, "webView");
		assertTrue(requests("soma.sxmxaxaxtxo.example", "/oapi/reqAd.jsp").get(0).uri.contains("&dimension=full_320x480&"));
		tap(page, "adsmogo://adsmogo.maato.com/?action=onload&width=320&height=480");
		awaitCall("onInterstitialReady x");
		showsAndCounts(page, 35);
	}

	@Test
	public void theAppcoachAdIsItsLinkedImage() throws Exception {
		server.answer("ad.appcoach.example", "/ad?slot=s1&", "{\"img\":\"http://ad.appcoach.example/i.png\",\"click_url\":\"" + LINK + "\"}");
		startWith(ration("x", 169, 100, 1, "s1"));
		WebView page = awaitField(AppcoachSInterstitalAdapter.class, "webView");
		pageLoads(page);
		awaitCall("onInterstitialReady x");
		showsAndCounts(page, 169);
	}

	@Test
	public void theBeijingMobileRequestIsSignedAndItsImageLoadsTheAd() throws Exception {
		server.answer("ad.beijingmobile.example", "/api/ad", "{\"status\":\"100\",\"ad_type\":1,\"url\":\"" + LINK
				+ "\",\"img\":\"http://ad.beijingmobile.example/i.png\"}");
		startWith(ration("x", 115, 100, 1, "bk"));
		WebView page = awaitField(BeiJingMobileInterstitialApiAdapter.class, "webView");
		String uri = requests("ad.beijingmobile.example", "/api/ad").get(0).uri;
		assertTrue(uri, uri.contains("key=mogo&plat=3&appid=bk&") && uri.matches(".*&sign=[0-9a-f]{32}&.*"));
		Object script = shadowOf(page).getJavascriptInterface("javaScriptInterface");
		Method onload = script.getClass().getMethod("adsmogoImageOnload");
		onload.setAccessible(true);
		onload.invoke(script);
		awaitCall("onInterstitialReady x");
		showsAndCounts(page, 115);
	}

	@Test
	public void theLmmobAdIsItsFullScreenImagePage() throws Exception {
		server.answer("ad.lmmob.example", "/api/ad", "{\"statuscode\":200,\"type\":8,\"clickurl\":\"" + LINK
				+ "\",\"imgurl\":\"http://ad.lmmob.example/i.png\"}");
		startWith(ration("x", 46, 100, 1, "lk"));
		WebView page = awaitField(LmMobInterstitialAdapter.class, "webView");
		assertTrue(requests("ad.lmmob.example", "/api/ad").get(0).uri.contains("&key=lk&"));
		pageLoads(page);
		awaitCall("onInterstitialReady x");
		showsAndCounts(page, 46);
	}

	@Test
	public void theRenrenAdsPageShowsOnceItHasLoaded() throws Exception {
		server.answer("mob.jebe.renren.com", "/prime/getFull", "{\"result\":1,\"data\":\"<a href='" + LINK
				+ "'>ad</a>\",\"view_width\":320,\"view_height\":480}");
		startWith(ration("x", 110, 100, 1, "zone"));
		awaitCall("onInterstitialReady x");
		assertTrue(requests("mob.jebe.renren.com", "/prime/getFull").get(0).bodyText().contains("zone"));
		WebView page = awaitField(RenrenInterstitialApiAdapter.class, "webView");
		host.interstitial.showInterstitial();
		pageLoads(page);
		awaitCall("onShowInterstitialScreen x");
		assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		tap(page, LINK);
		browserShows(LINK);
		awaitClick("x", 110);
	}
}
