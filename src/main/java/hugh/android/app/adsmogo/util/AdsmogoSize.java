/*
 * Integer codes 0 to 3 for banner sizes; 3 fits the screen.
 */
package hugh.android.app.adsmogo.util;

public class AdsmogoSize {
	public static final int AdsMoGoBanner = 0;		//普通广告
	public static final int AdsMoGoMediumBanner = 1;//中等广告
	public static final int AdsMoGoLargerBanner = 2;//大广告
	public static final int AdsmogoAutomaticScreen = 3;//自适应广告
}
