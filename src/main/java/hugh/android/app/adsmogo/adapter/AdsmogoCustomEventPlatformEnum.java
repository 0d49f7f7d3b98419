/*
 * Names three custom event platform slots and has no behaviour of its own.
 */
package hugh.android.app.adsmogo.adapter;

public enum AdsmogoCustomEventPlatformEnum {

	
		AdsmogoCustomEventPlatform_1, AdsmogoCustomEventPlatform_2, AdsmogoCustomEventPlatform_3
		;
}
