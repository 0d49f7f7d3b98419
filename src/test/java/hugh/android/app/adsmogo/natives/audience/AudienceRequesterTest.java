package hugh.android.app.adsmogo.natives.audience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;

import hugh.android.app.adsmogo.natives.config.AdsmogoNativeConfigData;
import hugh.android.app.adsmogo.natives.util.GetUserInfo;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import standin.server.StandInServer;

/** The audience report of the native ads (AdsmogoNative's AudienceTask), on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AudienceRequesterTest {

	StandInServer server;
	Activity activity;

	@Before
	public void setUp() {
		server = StandInServer.start();
		server.reset();
		server.answer("cfg.adsmogo", "/Audiance.ashx", "ok");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	List<StandInServer.Request> reports() {
		return server.requests("cfg.adsmogo", "/Audiance.ashx");
	}

	@Test
	public void theReportCarriesThePlaceAndIsSentOnceAnHour() {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(39.5);
		location.setLongitude(116.25);
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		server.answer("maps.google.com", "/maps/api/geocode/json", "{\"results\":[{\"address_components\":["
				+ "{\"long_name\":\"Haidian\",\"short_name\":\"HD\",\"types\":[\"locality\",\"political\"]},"
				+ "{\"long_name\":\"Beijing\",\"short_name\":\"BJ\",\"types\":[\"administrative_area_level_1\",\"political\"]},"
				+ "{\"long_name\":\"China\",\"short_name\":\"CN\",\"types\":[\"country\",\"political\"]}]}]}");
		AdsmogoNativeConfigData config = new AdsmogoNativeConfigData();
		new AudienceRequester(config, activity).sendAudience("audapp");
		new AudienceRequester(config, activity).sendAudience("audapp");
		assertEquals(1, reports().size());
		String uri = reports().get(0).uri;
		assertTrue(uri, uri.startsWith("/Audiance.ashx?aid=audapp&"));
		assertTrue(uri, uri.endsWith("&cn=cn&lc=Beijing,Haidian&ll=39.5,116.25&new=1"));
	}

	@Test
	public void aMarkWrittenToTheSdCardKeepsTheHourWhenThePreferencesAreLost() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String mark = GetUserInfo.getPackageName(activity) + "sdapp" + GetUserInfo.getIDByMAC(activity).replaceAll(":", "");
		// a mark of an earlier day: the report goes out and the mark moves to this hour
		activity.getSharedPreferences(mark, 0).edit().putString("mark_native", mark + "Delimiter24010110").commit();
		new AudienceRequester(new AdsmogoNativeConfigData(), activity).sendAudience("sdapp");
		assertTrue(reports().get(0).uri.endsWith("&new=2"));
		activity.getSharedPreferences(mark, 0).edit().clear().commit();
		new AudienceRequester(new AdsmogoNativeConfigData(), activity).sendAudience("sdapp");
		assertEquals(1, reports().size());
	}
}
