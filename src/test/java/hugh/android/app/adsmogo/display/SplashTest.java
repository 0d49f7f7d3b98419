package hugh.android.app.adsmogo.display;

import static org.junit.Assert.assertEquals;

import android.view.View;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.adp.interstitial.AXdXCXhXiXnXaSplashApiAdapter;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A caller's splash: its config, the listener and the counts; the ad networks' splashes. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends SplashTestSupport {
	private static final String BAIDU_KEY = "{\"AppID\":\"sid\",\"AppSEC\":\"sec\"}";

	@Test
	public void theSplashShowsItsAdAndReportsSucceedClickAndClose() throws Exception {
		serveSplashConfig(ration("baidu", 44, 100, 1, BAIDU_KEY));
		startSplash();
		awaitSplash("onSplashSucceed");
		awaitRequest("req.adsmogo", "/exrequest.ashx?appid=splashapp&nid=baidu&");
		awaitRequest("imp.adsmogo", "/exmet.ashx?appid=splashapp&nid=baidu&");
		assertEquals(-1, container().getLayoutParams().height);
		View ad = container().getChildAt(0);
		ad.performClick();
		awaitSplash("onSplashClose");
		assertEquals("[onSplashSucceed, onSplashRealClickAd baidu, onSplashClickAd baidu, onSplashClose]", splashHost.calls.toString());
		awaitRequest("imp.adsmogo", "/clk/331/splashapp/");
	}

	@Test
	public void theSubSdksFullScreenIsTheSplashOfItsRation() throws Exception {
		serveSplashConfig(ration("ycm", 21, 100, 1, "space"));
		startSplash();
		final AXdXCXhXiXnXaSplashApiAdapter[] adapter = new AXdXCXhXiXnXaSplashApiAdapter[1];
		await("the full screen's adapter", new Callable<Boolean>() {
			public Boolean call() {
				for (AdsmogoAdapter a : AdsmogoAdapter.mogoAdapterList) {
					adapter[0] = a instanceof AXdXCXhXiXnXaSplashApiAdapter ? (AXdXCXhXiXnXaSplashApiAdapter) a : adapter[0];
				}
				return adapter[0] != null;
			}
		});
		// The sub-SDK's part: its full screen came, shows, is clicked and ends.
		adapter[0].onReceiveFullScreenAd();
		adapter[0].onDisplayFullScreenAd();
		awaitSplash("onSplashSucceed");
		awaitRequest("imp.adsmogo", "/exmet.ashx?appid=splashapp&nid=ycm&");
		adapter[0].onClickFullScreenAd();
		awaitRequest("imp.adsmogo", "/clk/331/splashapp/");
		adapter[0].onFinishFullScreenAd();
		assertEquals("[onSplashSucceed, onSplashRealClickAd ycm, onSplashClickAd ycm, onSplashClose]", splashHost.calls.toString());
	}

	@Test
	public void anEmptyConfigClosesTheSplashWithItsError() throws Exception {
		server.answer("cfg.adsmogo", "/cf/331/" + SplashHost.appId + "/", "[\"empty\"]");
		startSplash();
		awaitSplash("onSplashClose");
		assertEquals("[onSplashError rom and service not configured, onSplashClose]", splashHost.calls.toString());
	}

	@Test
	public void aListenerSetAfterTheConfigWasFoundMissingStillHearsTheClose() throws Exception {
		SplashHost.listens = false;
		startSplash();
		await("the config requests", new Callable<Boolean>() {
			public Boolean call() {
				return requests("cfg.adsmogo", "/cf/331/splashapp/").size() == 4;
			}
		});
		Thread.sleep(500);
		splashHost.splash.setAdsmogoSplashListener(splashHost);
		assertEquals("[onSplashError rom and service not configured, onSplashClose]", splashHost.calls.toString());
	}
}
