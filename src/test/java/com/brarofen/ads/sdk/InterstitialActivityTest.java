package com.brarofen.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.ads.sdk.activities.InterstitialActivity;
import com.brarofen.ads.sdk.events.AdNoAdsFoundEvent;
import com.brarofen.ads.sdk.events.AdPresentEvent;
import com.brarofen.ads.sdk.events.MuceActivityEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialActivityTest extends SdkTestSupport {
	private static final String ONE_AD = "{\"ads\":[{\"package_name\":\"com.example.idiomgame\",\"md5\":\"1\",\"title\":\"成语接龙\","
			+ "\"impr_url\":\"http://ads.brarofen.example/impr?one\",\"download_url\":\"http://ads.brarofen.example/apk/com.example.idiomgame.apk\"}]}";

	private InterstitialActivity start(String tag) {
		Intent intent = new Intent(app, InterstitialActivity.class).putExtra("tag", tag);
		return Robolectric.buildActivity(InterstitialActivity.class, intent).setup().get();
	}

	@Test
	public void interstitialShowsTheBannerAdAndClosesOnTheCloseButton() {
		InterstitialActivity activity = start("interstitial_demo");
		waitUntil(() -> !server.requests("ads.brarofen.example", "/impr?bid=bid-2").isEmpty());
		View banner = activity.findViewById(R.id.wdj_ad_interstitial_banner);
		assertEquals(View.VISIBLE, banner.getVisibility());
		ImageView image = (ImageView) activity.findViewById(R.id.wdj_ad_interstitial_banner_img);
		waitUntil(() -> image.getDrawable() != null);
		assertEquals(1, events(AdPresentEvent.class).size());

		banner.findViewById(R.id.wdj_ad_close).performClick();
		assertTrue(activity.isFinishing());
		assertEquals("Close", events(MuceActivityEvent.class).get(events(MuceActivityEvent.class).size() - 1).event);
	}

	@Test
	public void adWithoutBannerShowsIconAndTextAndInstalls() {
		bindDownloadService();
		server.answer("ads.brarofen.example", "/ads/interstitial/plain", ONE_AD);
		InterstitialActivity activity = start("plain");
		waitUntil(() -> !server.requests("ads.brarofen.example", "/impr?one").isEmpty());
		View plain = activity.findViewById(R.id.wdj_ad_interstitial_non_banner);
		assertEquals(View.VISIBLE, plain.getVisibility());
		assertEquals("成语接龙", ((TextView) plain.findViewById(R.id.wdj_ad_title)).getText().toString());

		plain.findViewById(R.id.wdj_ad_install).performClick();
		waitUntil(() -> !server.requests("ads.brarofen.example", "/apk/com.example.idiomgame.apk").isEmpty());
		// The running download closes the screen.
		waitUntil(activity::isFinishing);
	}

	@Test
	public void noAdsCloseTheScreen() {
		server.answer("ads.brarofen.example", "/ads/interstitial/empty", "{\"ads\":[]}");
		InterstitialActivity activity = start("empty");
		waitUntil(activity::isFinishing);
		assertEquals("empty", events(AdNoAdsFoundEvent.class).get(0).tag);
	}

	@Test
	public void adsThatAreAllFilteredOutCloseTheScreenWithoutEndlessReloads() throws Exception {
		server.answer("ads.brarofen.example", "/ads/interstitial/blocked",
				"{\"ads\":[{\"package_name\":\"com.example.blocked\",\"md5\":\"1\"}]}");
		InterstitialActivity activity = start("blocked");
		waitUntil(activity::isFinishing);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, server.requests("ads.brarofen.example", "/ads/interstitial/blocked").size());
	}

	@Test
	public void theLastAdStaysShownWithoutEndlessReloads() throws Exception {
		server.answer("ads.brarofen.example", "/ads/interstitial/single", ONE_AD);
		InterstitialActivity activity = start("single");
		waitUntil(() -> server.requests("ads.brarofen.example", "/ads/interstitial/single").size() == 2);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, server.requests("ads.brarofen.example", "/ads/interstitial/single").size());
		assertEquals(1, server.requests("ads.brarofen.example", "/impr?one").size());
		assertTrue(!activity.isFinishing());
	}
}
