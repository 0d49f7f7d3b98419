package hugh.android.app.adsmogo.natives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import hugh.android.app.adsmogo.natives.config.AdsmogoNativeConfigData;
import hugh.android.app.adsmogo.natives.config.ConfigListener;
import hugh.android.app.adsmogo.natives.model.Ration;
import hugh.android.app.adsmogo.natives.util.CountryHelper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** The native config (ad type 208) as AdsmogoNative's ConfigLoadTask loads it, from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NativeConfigTest {

	@Test
	public void theConfigComesFromTheServerThenFromMemory() throws Exception {
		StandInServer server = StandInServer.start();
		server.reset();
		server.answer("cfg.adsmogo", "/cf/331/cfgapp/", "{\"app\":{\"adn\":3,\"ts\":\"77\"},\"rts\":["
				+ "{\"id\":\"b\",\"ty\":2000,\"n\":\"server\",\"w\":0,\"p\":2,\"k\":\"\",\"to\":5},"
				+ "{\"nid\":\"a\",\"type\":1009,\"nname\":\"public\",\"weight\":100,\"priority\":1,\"key\":\"\"}]}");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final BlockingQueue<AdsmogoNativeConfigData> received = new LinkedBlockingQueue<AdsmogoNativeConfigData>();
		ConfigListener listener = new ConfigListener() {
			public void onConfigReceived(AdsmogoNativeConfigData configData) {
				received.add(configData);
			}
		};
		new ConfigLoadTask(activity, "cfgapp", listener).run();
		AdsmogoNativeConfigData config = received.poll(20, TimeUnit.SECONDS);
		// the country code is the empty one that CountryHelper gives (HttpClient folds the "//")
		assertEquals("/cf/331/cfgapp/208/0", server.requests("cfg.adsmogo", "/cf/").get(0).uri);
		assertEquals(3, config.getExtra().adn);
		assertEquals("77", config.getExtra().timestamp);
		Ration first = config.getRationList().get(0);
		Ration second = config.getRationList().get(1);
		assertEquals("a public 1009 true", first.nid + " " + first.name + " " + first.type + " " + first.isS2s);
		assertEquals("b 2000 5000", second.nid + " " + second.type + " " + second.timeOut);
		assertTrue(activity.getSharedPreferences("cfgapp", 0).getString("cfgapp208config", "").contains("\"rts\""));

		new ConfigLoadTask(activity, "cfgapp", listener).run();
		assertSame(config, received.poll(20, TimeUnit.SECONDS));
		assertEquals(1, server.requests("cfg.adsmogo", "/cf/").size());
	}

	@Test
	public void withoutThePhoneStatePermissionTheCountryCodeIsStillGiven() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		assertEquals("", CountryHelper.getCountryCode(activity));
	}
}
