package hugh.android.app.adsmogo.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountryCodeHelperTest {

	@Test
	public void aDeviceIdThatCantBeReadFallsBackToTheLocale() {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.UK);
		try {
			assertEquals("gb", CountryCodeHelper.getCountryCode(context));
		} finally {
			Locale.setDefault(locale);
		}
	}
}
