package hugh.android.app.adsmogo.itl;

/**
 * What the caller of an interstitial hears about the ad on screen (a part of
 * AdsmogoInterstitialListener). The calls come on the UI thread.
 */
public interface AdsmogoInterstitialShowListener {
	/** The ad is on screen; the argument is the network's name. */
	void onShowInterstitialScreen(String adName);
	/** The close button or the back key was touched; true when the caller handles the close itself (the ad stays). */
	boolean onInterstitialClickCloseButton();
	/** The ad was closed: by the user, or by itself when its time ran out (isAutomatic). */
	void onInterstitialClose(boolean isAutomatic);
	/** A video ad played to its end, or the ad ended without being closed. */
	void onInterstitialEnd();
}
