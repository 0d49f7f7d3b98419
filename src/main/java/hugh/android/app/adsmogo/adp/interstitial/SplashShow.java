package hugh.android.app.adsmogo.adp.interstitial;

/**
 * What the splash screen hands to the s2s and public-custom adapters when they fetch its ad
 * (ad type 32): show() once the ad is cached, onFailure() when there is none.
 */
public interface SplashShow {
	void show();

	void onFailure();
}
