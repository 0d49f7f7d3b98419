package hugh.android.app.adsmogo.itl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.WebView;

import hugh.android.app.adsmogo.adp.interstitial.PublicCustomInterstitialAdapter;
import hugh.android.app.adsmogo.display.VideoPlayer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** The mogo custom ads as an interstitial (an image page, a dialog) and as a video. */
@RunWith(RobolectricTestRunner.class)
public class PublicCustomInterstitialTest extends ItlTestSupport {
	private static final String LINK = "http://ad.landing.example/page.html";

	private void answer(String json) {
		server.answer("cus.adsmogo", "/ad/9/331/testapp/x/", json);
	}

	/** The video's progress thread, past its last tick, mostly sleeps (it is not busy). */
	private static boolean progressThreadWaits() throws Exception {
		Thread progress = null;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getSimpleName().equals("PlaybackProgressThread")) {
				progress = t;
			}
		}
		Thread.sleep(1100);
		int waiting = 0;
		for (int i = 0; i < 5; i++) {
			Thread.sleep(10);
			waiting += progress.getState() == Thread.State.TIMED_WAITING ? 1 : 0;
		}
		return waiting >= 3;
	}

	@Test
	public void theImageAdIsKeptAndShownFullScreenAndItsLinkOpensAndCounts() throws Exception {
		answer("{\"type\":1,\"img\":\"http://cus.adsmogo.com/i.png\",\"link\":\"" + LINK + "\"}");
		server.answer("cus.adsmogo", "/i.png", "image");
		startWith(ration("x", 9, 100, 1, "k"));
		awaitCall("onInterstitialReady x");
		WebView page = awaitField(PublicCustomInterstitialAdapter.class, "webView");
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<a href='" + LINK + "'><img src='file://"));

		shows("x");
		tap(page, LINK);
		browserShows(LINK);
		awaitClick("x", 9);
		awaitCall("onInterstitialClose false");
	}

	@Test
	public void aDialogAdsConfirmIsItsClick() throws Exception {
		answer("{\"type\":1,\"dialog\":1,\"img\":\"http://cus.adsmogo.com/i.png\",\"name\":\"App\",\"desc\":\"D\",\"link\":\"" + LINK + "\"}");
		startWith(ration("x", 9, 100, 1, "k"));
		awaitCall("onInterstitialReady x");
		AlertDialog dialog = (AlertDialog) shows("x");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		browserShows(LINK);
		awaitClick("x", 9);
		awaitCall("onInterstitialClose false");
	}

	@Test
	public void theVideoIsKeptOnTheSdCardPlaysInTheCallersGroupAndItsEndClosesIt() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ItlHost.video = true;
		answer("{\"type\":1,\"img\":\"http://ad.video.example/ad.mp4\",\"link\":\"" + LINK + "\"}");
		startWith(ration("x", 9, 100, 1, "k"));
		VideoPlayer player = awaitField(PublicCustomInterstitialAdapter.class, "videoView");
		assertEquals(player, host.videoGroup.getChildAt(0));
		File[] cached = new File(Environment.getExternalStorageDirectory(), "MOGO_VIDEO").listFiles();
		assertEquals(1, cached.length);
		assertEquals(28, cached[0].length());

		// the media engine's part: the video is ready
		shadowOf(player).getOnPreparedListener().onPrepared(new MediaPlayer());
		awaitCall("onInterstitialReady x");
		host.interstitial.showInterstitial();
		awaitCall("onShowInterstitialScreen x");
		assertTrue(player.isPlaying());
		host.interstitial.pauseVideoAD();
		assertFalse(player.isPlaying());
		assertTrue("the progress thread sleeps while the video is paused", progressThreadWaits());
		host.interstitial.resumeVideoAD();
		assertTrue(player.isPlaying());
		player.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		browserShows(LINK);
		awaitClick("x", 9);

		shadowOf(player).getOnCompletionListener().onCompletion(new MediaPlayer());
		awaitCall("onInterstitialEnd");
		awaitCall("onInterstitialClose false");
		assertEquals(null, player.getParent());
	}
}
