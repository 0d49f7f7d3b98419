package hugh.android.app.adsmogo.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import hugh.android.app.adsmogo.ycm.android.ads.api.AdView;
import hugh.android.app.adsmogo.ycm.android.ads.common.AdManager;
import hugh.android.app.adsmogo.ycm.android.ads.listener.JavascriptInterface;
import hugh.android.app.adsmogo.ycm.android.ads.views.AdWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A type-21 ration on the main screen's banner bar shows the sub-SDK's banner (adapter
 * adp.interstitial.AXdXCXhXiXnXaApiAdapter and ycm's AdView), whose click opens the landing page in
 * the browser's web mode.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerYcmTest extends BannerTestSupport {

	@Test
	public void aType21RationShowsTheSubSdkBannerStartedOnce() throws Exception {
		server.answer("ad.ycm.example", "/ad.json", "{\"type\":\"banner\",\"clickUrl\":\"http://ad.ycm.example/landing.html\","
				+ "\"materialList\":[{\"cType\":\"html\",\"cWidth\":\"320\",\"cHeight\":\"50\",\"cHtmlData\":\"<b>ycm</b>\"}]}");
		serveConfig(config("{\"t\":0}", ration("ycm", 21, 100, 1, "space21")));
		BannerHost host = startHost();

		awaitCall(host, "onReceiveAd ycm");
		Thread.sleep(500);
		assertEquals(1, requests("ad.ycm.example", "/ad.json?aid=space21").size());
		assertTrue(AdManager.isLogMode());
		assertTrue(shows(host.adLayout));
	}

	@Test
	public void theSubSdkBannersClickOpensItsLandingPageWhoseToolbarIsTracked() throws Exception {
		server.answer("ad.ycm.example", "/ad.json", "{\"type\":\"banner\",\"clickUrl\":\"" + AdBrowserTest.PAGE + "\","
				+ "\"materialList\":[{\"cType\":\"html\",\"cHtmlData\":\"<b>ycm</b>\"}]}");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdView adView = new AdView(activity, "space22", false, false);
		adView.setAdRefreshTime(-1);
		adView.start();
		await("the banner", () -> ((ViewGroup) adView.getChildAt(0)).getChildCount() > 0);
		AdWebView banner = (AdWebView) ((ViewGroup) adView.getChildAt(0)).getChildAt(0);
		((JavascriptInterface) shadowOf(banner).getJavascriptInterface(JavascriptInterface.NAME)).adClick("");
		Intent landing = shadowOf(activity).getNextStartedActivity();
		awaitRequest("ad.ycm.example", "/track?type=34&");

		AdsmogoWebView browser = Robolectric.buildActivity(AdsmogoWebView.class, landing).setup().get();
		assertEquals(AdBrowserTest.PAGE, shadowOf(browser.adWebView).getLastLoadedUrl());
		await("the toolbar", () -> browser.toolBar != null);
		AdBrowserTest.tap(browser.toolBar.findViewById(5));
		awaitRequest("ad.ycm.example", "/track?type=263&");
		assertTrue(browser.isFinishing());
		adView.stop();
	}

	private static boolean shows(View view) {
		if (view instanceof AdView) {
			return true;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i))) {
				return true;
			}
		}
		return false;
	}
}
