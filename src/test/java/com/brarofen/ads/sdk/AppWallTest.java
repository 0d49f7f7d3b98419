package com.brarofen.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarofen.ads.sdk.activities.AppDetailActivity;
import com.brarofen.ads.sdk.activities.AppWallActivity;
import com.brarofen.ads.sdk.models.Ad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppWallTest extends SdkTestSupport {

	@Test
	public void appWallListsTheServersAppsOpensDetailAndInstalls() {
		bindDownloadService();
		Activity host = Robolectric.setupActivity(Activity.class);
		Ads.showAppWall(host, "YOUR_APP_WALL_KEY");
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(AppWallActivity.class.getName(), intent.getComponent().getClassName());

		AppWallActivity wall = Robolectric.buildActivity(AppWallActivity.class, intent).setup().get();
		ListView list = (ListView) ((ViewGroup) wall.findViewById(R.id.fake_root)).getChildAt(0);
		waitUntil(() -> list.getAdapter().getCount() == 3);
		assertEquals("精品应用", ((TextView) wall.findViewById(android.R.id.title)).getText().toString());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("成语接龙", ((TextView) row.findViewById(R.id.wdj_ad_title)).getText().toString());
		ImageView icon = (ImageView) row.findViewById(R.id.wdj_ad_icon);
		waitUntil(() -> icon.getDrawable() != null);

		list.performItemClick(row, 0, 0);
		Intent detail = shadowOf(wall).getNextStartedActivity();
		assertEquals(AppDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("com.example.idiomgame", ((Ad) detail.getParcelableExtra("ad")).packageName);

		row.findViewById(R.id.wdj_ad_install).performClick();
		waitUntil(() -> !server.requests("ads.brarofen.example", "/apk/com.example.idiomgame.apk").isEmpty());
		assertFalse(server.requests("ads.brarofen.example", "/impr?bid=bid-1").isEmpty());
	}
}
