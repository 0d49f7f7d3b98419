package hugh.android.app.adsmogo.ycm.android.ads.api;

import static hugh.android.app.adsmogo.ycm.android.ads.YcmServer.answerAd;
import static hugh.android.app.adsmogo.ycm.android.ads.YcmServer.waitFor;
import static hugh.android.app.adsmogo.ycm.android.ads.YcmServer.waitForTrack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import hugh.android.app.adsmogo.display.AdsmogoWebView;
import hugh.android.app.adsmogo.ycm.android.ads.YcmServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdVideoTest {
	private final List<String> events = new ArrayList<String>();
	private AdVideo video;

	@Test
	public void videoPlaysOpensTheLandingPageAndEnds() throws Exception {
		// The device's part: every video lasts 3 s and is 320x180.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			ReflectionHelpers.setField(shadow, "videoWidth", 320);
			ReflectionHelpers.setField(shadow, "videoHeight", 180);
		});
		StandInServer server = YcmServer.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		answerAd(server, "\"type\":\"prvd\",\"clickUrl\":\"http://ad.ycm.example/landing.html\"",
				"\"cType\":\"video\",\"cPath\":\"http://ad.ycm.example/ad.mp4\",\"cHtmlData\":\"\"");
		video = new AdVideo(activity, "video1");
		video.setAdVideoListener(new AdVideoListener() {
			public void onReceiveVideoAd() {
				events.add("received");
				video.showVideo();
			}

			public void onFailedToReceiveVideoAd() {
				events.add("failed");
			}

			public void onClickVideo() {
				events.add("click");
			}

			public void onPlayVideoAd() {
				events.add("play");
			}

			public void onFailedToPlayVideoAd() {
				events.add("playfailed");
			}

			public void onFinishVideo() {
				events.add("finish");
			}
		});
		video.start();
		waitFor(() -> !events.isEmpty());
		assertEquals("received", events.get(0));

		Dialog dialog = ShadowDialog.getLatestDialog();
		SurfaceView surface = (SurfaceView) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content))
				.getChildAt(0)).getChildAt(0);
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow
				.extract(surface)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("play", events.get(1));
		waitForTrack(server, 217);

		surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals("click", events.get(2));
		Intent landing = shadowOf(activity).getNextStartedActivity();
		assertEquals(AdsmogoWebView.class.getName(), landing.getComponent().getClassName());
		assertEquals("http://ad.ycm.example/landing.html", landing.getStringExtra("browserurl"));
		waitForTrack(server, 206);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertFalse(dialog.isShowing());
		assertTrue(events.contains("finish"));
		waitForTrack(server, 208);
		video.stop();
	}
}
