package hugh.android.app.adsmogo.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;

public class AdsmogoTargetingTest {

	@After
	public void reset() {
		AdsmogoTargeting.resetData();
	}

	@Test
	public void keepsWhatTheCallerSets() {
		AdsmogoTargeting.setGender(Gender.FEMALE);
		AdsmogoTargeting.setBirthday("19900515");
		AdsmogoTargeting.setKeywords("dictionary");
		AdsmogoTargeting.addKeyword("pinyin");
		AdsmogoTargeting.setPostalCode("100000");
		AdsmogoTargeting.setTelephoneNumber("13800000000");
		AdsmogoTargeting.setAppName("ZiDian");
		AdsmogoTargeting.setCompanyName("Hugh");

		assertEquals(Gender.FEMALE, AdsmogoTargeting.getGender());
		assertEquals("19900515", AdsmogoTargeting.getBirthday());
		assertEquals(1990, AdsmogoTargeting.getBirthDate().get(Calendar.YEAR));
		assertEquals(Calendar.MAY, AdsmogoTargeting.getBirthDate().get(Calendar.MONTH));
		assertEquals(15, AdsmogoTargeting.getBirthDate().get(Calendar.DAY_OF_MONTH));
		assertEquals("dictionary", AdsmogoTargeting.getKeywords());
		assertEquals(true, AdsmogoTargeting.getKeywordSet().contains("pinyin"));
		assertEquals("100000", AdsmogoTargeting.getPostalCode());
		assertEquals("13800000000", AdsmogoTargeting.getTelephoneNumber());
		assertEquals("ZiDian", AdsmogoTargeting.getAppName());
		assertEquals("Hugh", AdsmogoTargeting.getCompanyName());

		AdsmogoTargeting.setAge(30);
		assertEquals(30, AdsmogoTargeting.getAge());
		AdsmogoTargeting.setGender(null);
		assertEquals(Gender.UNKNOWN, AdsmogoTargeting.getGender());
	}
}
