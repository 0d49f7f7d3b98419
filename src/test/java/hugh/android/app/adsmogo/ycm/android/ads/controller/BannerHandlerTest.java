package hugh.android.app.adsmogo.ycm.android.ads.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import hugh.android.app.adsmogo.ycm.android.ads.api.AdBannerListener;
import hugh.android.app.adsmogo.ycm.android.ads.api.AdView;
import hugh.android.app.adsmogo.ycm.android.ads.base.AdMaterial;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BannerHandlerTest {
	@Test
	public void aMaterialWithoutItsAdIsReportedAsNoAd() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdView adView = new AdView(activity, "space5", false, false);
		final List<String> events = new ArrayList<String>();
		adView.setAdBannerListener(new AdBannerListener() {
			public void onReceiveAd(AdView view) {
				events.add("received");
			}

			public void onFailedToReceiveAd(AdView view) {
				events.add("failed");
			}

			public void onClickBanner(AdView view) {
			}
		});
		AdBannerController controller = ReflectionHelpers.getField(adView, "mController");
		AdMaterial material = new AdMaterial();
		material.setcHtmlData("<b>ad</b>");
		Bundle data = new Bundle();
		data.putString("ad_type", "banner");
		data.putSerializable("ad_material", material);
		Message msg = controller.mConHandler.obtainMessage(1);
		msg.setData(data);
		msg.sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[failed]", events.toString());
	}
}
