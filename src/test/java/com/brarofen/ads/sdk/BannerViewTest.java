package com.brarofen.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.brarofen.ads.sdk.events.AdNoAdsFoundEvent;
import com.brarofen.ads.sdk.events.AdPresentEvent;
import com.brarofen.ads.sdk.events.MuceActivityEvent;
import com.brarofen.ads.sdk.ui.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest extends SdkTestSupport {

	private String shownTitle(BannerView banner) {
		return ((TextView) banner.getCurrentView().findViewById(R.id.wdj_ad_title)).getText().toString();
	}

	@Test
	public void bannerShowsAdsSendsImpressionsRotatesAndInstalls() {
		bindDownloadService();
		Activity activity = Robolectric.setupActivity(Activity.class);
		BannerView banner = new BannerView(activity, "banner_demo");
		activity.setContentView(banner);
		waitUntil(() -> banner.getChildCount() == 1);
		assertEquals("成语接龙", shownTitle(banner));
		assertEquals(1, events(AdPresentEvent.class).size());
		waitUntil(() -> !server.requests("ads.brarofen.example", "/impr?bid=bid-1").isEmpty());

		// The config gives a delay of 5 s between switches.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertEquals("随手记", shownTitle(banner));
		waitUntil(() -> !server.requests("ads.brarofen.example", "/impr?bid=bid-2").isEmpty());

		banner.getCurrentView().findViewById(R.id.wdj_ad_install).performClick();
		assertEquals(10, events(MuceActivityEvent.class).get(events(MuceActivityEvent.class).size() - 1).action);
		waitUntil(() -> !server.requests("ads.brarofen.example", "/apk/com.example.notes.apk").isEmpty());
	}

	@Test
	public void bannerWhoseAdsAreAllBlockedReportsNoAdsAndStopsLoading() throws Exception {
		server.answer("ads.brarofen.example", "/ads/banner/banner_demo",
				"{\"ads\":[{\"package_name\":\"com.example.blocked\",\"md5\":\"1\",\"title\":\"blocked\"}]}");
		Activity activity = Robolectric.setupActivity(Activity.class);
		BannerView banner = new BannerView(activity, "banner_demo");
		activity.setContentView(banner);
		waitUntil(() -> !events(AdNoAdsFoundEvent.class).isEmpty());
		int loads = server.requests("ads.brarofen.example", "/ads/banner/banner_demo").size();
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, banner.getChildCount());
		assertEquals(loads, server.requests("ads.brarofen.example", "/ads/banner/banner_demo").size());
		assertFalse(events(MuceActivityEvent.class).isEmpty());
	}
}
