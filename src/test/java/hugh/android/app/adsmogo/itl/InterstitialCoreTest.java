package hugh.android.app.adsmogo.itl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The caller's interstitial: its config (ad type 128) from the stand-in, the rations tried in
 * turn, the ad loaded, shown, clicked and closed, with the counts the stand-in gets.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialCoreTest extends ItlTestSupport {

	@Test
	public void aFailingRationFallsThroughAndTheNextOnesAdShowsIsClickedAndClosed() throws Exception {
		server.answer("api2.adsmogo", "/ad/331/testapp/", "<MogoADJson><status>0</status></MogoADJson>");
		startWith(ration("x", 2000, 100, 1, "k"), ration("baidu", 44, 0, 2, BAIDU_KEY));
		awaitCall("onInterstitialReady baidu");
		assertTrue(requests("cfg.adsmogo", "/cf/331/testapp/" + host.interstitial.configCenter.getCountryCode() + "/128").size() > 0);
		awaitRequest("req.adsmogo", "/exrequest.ashx?appid=testapp&nid=x&");
		awaitRequest("req.adsmogo", "/exrequest.ashx?appid=testapp&nid=baidu&");
		assertFalse(host.calls.contains("onInterstitialReady x"));

		Dialog ad = shows("baidu");
		withText(ad.getWindow().getDecorView(), "\u5e7f\u544a").performClick();
		awaitClick("baidu", 44);
		ad.cancel();
		awaitCall("onInterstitialClose false");
	}

	@Test
	public void withNoAdInTheRoundTheCallerHearsOfItAndTheBlankIsCounted() throws Exception {
		server.answer("api2.adsmogo", "/ad/331/testapp/", "<MogoADJson><status>0</status></MogoADJson>");
		com.baidu.mobads.AdView.hasAd = false;
		try {
			startWith(ration("x", 2000, 100, 1, "k"), ration("baidu", 44, 0, 2, BAIDU_KEY));
			awaitCall("onInterstitialFailed");
			awaitRequest("blk.adsmogo", "/blank.ashx?appid=testapp&nid=baidu&");
			assertTrue(host.interstitial.getSateIsWait() == false);
		} finally {
			com.baidu.mobads.AdView.hasAd = true;
		}
	}

	@Test
	public void aCallerWaitingToShowGetsTheAdAsSoonAsItIsLoaded() throws Exception {
		ItlHost.manualRefresh = true;
		startWith(ration("baidu", 44, 100, 1, BAIDU_KEY));
		host.interstitial.interstitialShow(true);
		assertTrue(host.interstitial.getSateIsWait());
		awaitCall("onShowInterstitialScreen baidu");
		assertFalse(host.interstitial.getSateIsWait());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, requests("req.adsmogo", "/exrequest.ashx?appid=testapp&nid=baidu&").size());
	}
}
