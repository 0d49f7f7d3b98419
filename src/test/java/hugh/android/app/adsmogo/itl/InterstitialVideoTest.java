package hugh.android.app.adsmogo.itl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.MotionEvent;

import hugh.android.app.adsmogo.display.AdsmogoWebView;
import hugh.android.app.adsmogo.display.VideoPlayer;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The video interstitial of the mogo server: it plays in the in-app browser's video mode, kept on
 * the SD card, and the browser tells its adapter (InterstitialAdapterRegistry) of its start, its
 * click and its end.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialVideoTest extends ItlTestSupport {

	@Test
	public void theVideoPlaysIsKeptOnTheSdCardCountsItsClickAndReportsItsEnd() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server.answer("api2.adsmogo", "/ad/331/testapp/", "<MogoADJson><status>1</status><type>2000</type><sid>s1</sid><la_type>3</la_type>"
				+ "<ad_res><type>8</type><url>http://ad.video.example/ad.mp4</url><closable>1</closable>"
				+ "<clkUrl>http://ad.landing.example/page.html</clkUrl><ext>mp4</ext></ad_res></MogoADJson>");
		startWith(ration("x", 2000, 100, 1, "k"));
		awaitCall("onInterstitialReady x");
		host.interstitial.showInterstitial();
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertTrue(intent.getBooleanExtra("isItl", false));
		assertTrue(InterstitialAdapterRegistry.getAdapterMap().containsKey(intent.getStringExtra("adsMogoInterstitialSendCount")));

		ActivityController<AdsmogoWebView> browser = Robolectric.buildActivity(AdsmogoWebView.class, intent).setup();
		final VideoPlayer player = (VideoPlayer) field(browser.get(), "videoView");
		final File cached = new File(Environment.getExternalStorageDirectory(), "MOGO_VIDEO");
		await("the video on the SD card", new Callable<Boolean>() {
			public Boolean call() {
				File[] files = cached.listFiles();
				return files != null && files.length == 1 && files[0].getName().endsWith(".mp4") && files[0].length() == 28;
			}
		});

		// the media engine's part: the video is ready
		shadowOf(player).getOnPreparedListener().onPrepared(new MediaPlayer());
		assertTrue(player.isPlaying());
		awaitCall("onShowInterstitialScreen x");
		awaitRequest("imp.adsmogo", "/exmet.ashx?appid=testapp&nid=x&");

		player.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		browserShows("http://ad.landing.example/page.html");
		awaitClick("x", 2000);

		shadowOf(player).getOnCompletionListener().onCompletion(new MediaPlayer());
		awaitCall("onInterstitialEnd");
		awaitCall("onInterstitialClose false");
		assertTrue(browser.get().isFinishing());
		assertEquals(0, InterstitialAdapterRegistry.getAdapterMap().size());
	}
}
