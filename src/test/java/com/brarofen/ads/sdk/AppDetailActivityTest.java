package com.brarofen.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.brarofen.ads.sdk.activities.AppDetailActivity;
import com.brarofen.ads.sdk.models.Ad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppDetailActivityTest extends SdkTestSupport {

	@Test
	public void detailShowsTheAppUnderTheBarAndBackCloses() {
		Ad ad = new Ad();
		ad.title = "随手记";
		ad.description = "简单好用的记事本";
		ad.screenshots = new String[] {"http://ads.brarofen.example/img/shot1.png"};
		Intent intent = new Intent(app, AppDetailActivity.class).putExtra("ad", ad);
		AppDetailActivity activity = Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
		assertEquals("随手记", ((TextView) activity.findViewById(R.id.wdj_ad_title)).getText().toString());
		assertEquals("安装", ((TextView) activity.findViewById(R.id.wdj_ad_install)).getText().toString());

		activity.findViewById(R.id.back_button).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void detailWithoutAnAdClosesAtOnce() {
		Intent intent = new Intent(app, AppDetailActivity.class);
		AppDetailActivity activity = Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
		assertTrue(activity.isFinishing());
	}
}
