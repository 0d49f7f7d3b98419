package com.brarofen.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.brarofen.ads.sdk.events.MuceActivityEvent;
import com.brarofen.ads.sdk.ui.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest extends SdkTestSupport {

	@Test
	public void bannerClickOpensTheDialogWhichCancelsInstallsAndClosesOnInstalledApp() {
		bindDownloadService();
		Activity activity = Robolectric.setupActivity(Activity.class);
		BannerView banner = new BannerView(activity, "banner_demo");
		activity.setContentView(banner);
		waitUntil(() -> banner.getChildCount() == 1);

		banner.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("成语接龙", ((TextView) dialog.findViewById(R.id.wdj_ad_title)).getText().toString());
		dialog.findViewById(R.id.wdj_ad_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(5, events(MuceActivityEvent.class).get(events(MuceActivityEvent.class).size() - 1).action);

		banner.performClick();
		Dialog second = ShadowDialog.getLatestDialog();
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.idiomgame"));
		app.sendBroadcast(added);
		waitUntil(() -> !second.isShowing());

		// The banner moved on from the installed app.
		banner.performClick();
		Dialog third = ShadowDialog.getLatestDialog();
		assertEquals("随手记", ((TextView) third.findViewById(R.id.wdj_ad_title)).getText().toString());
		third.findViewById(R.id.wdj_ad_install).performClick();
		assertFalse(third.isShowing());
		waitUntil(() -> !server.requests("ads.brarofen.example", "/apk/com.example.notes.apk").isEmpty());
	}
}
