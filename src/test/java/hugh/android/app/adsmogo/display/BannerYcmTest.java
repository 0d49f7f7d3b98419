package hugh.android.app.adsmogo.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import hugh.android.app.adsmogo.ycm.android.ads.api.AdView;
import hugh.android.app.adsmogo.ycm.android.ads.common.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A type-21 ration on the main screen's banner bar shows the sub-SDK's banner (adapter
 * adp.interstitial.AXdXCXhXiXnXaApiAdapter and ycm's AdView).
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
