package hugh.android.app.adsmogo.itl;

/**
 * Callbacks for interstitial close and end events.
 */
public interface AdsmogoInterstitialCloseedListener {
	public abstract void onInterstitialCloseed();
	public abstract void onInterstitialEnd();
	public abstract void onInterstitialAutomaticClosingCloseed();
}
