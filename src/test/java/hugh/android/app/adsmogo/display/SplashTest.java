package hugh.android.app.adsmogo.display;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import hugh.android.app.adsmogo.ycm.android.ads.YcmServer;
import hugh.android.app.adsmogo.ycm.android.ads.views.AdWebView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
		YcmServer.answerAd(server, "\"type\":\"fs\",\"rt\":\"3\",\"clickUrl\":\"http://ad.ycm.example/landing.html\"",
				"\"cType\":\"img\",\"cWidth\":\"320\",\"cHeight\":\"480\",\"cHtmlData\":\"<img src='fs.png'/>\"");
		serveSplashConfig(ration("ycm", 21, 100, 1, "space"));
		startSplash();
		// The sub-SDK fetches its full screen from the stand-in and shows it as the splash.
		await("the full screen's dialog", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
			}
		});
		AdWebView page = find((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView());
		shadowOf(page).getWebViewClient().onPageFinished(page, null);
		awaitSplash("onSplashSucceed");
		awaitRequest("imp.adsmogo", "/exmet.ashx?appid=splashapp&nid=ycm&");
		page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
		awaitRequest("imp.adsmogo", "/clk/331/splashapp/");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		awaitSplash("onSplashClose");
		assertEquals("[onSplashSucceed, onSplashRealClickAd ycm, onSplashClickAd ycm, onSplashClose]", splashHost.calls.toString());
	}

	private static AdWebView find(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			AdWebView found = child instanceof AdWebView ? (AdWebView) child
					: child instanceof ViewGroup ? find((ViewGroup) child) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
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
