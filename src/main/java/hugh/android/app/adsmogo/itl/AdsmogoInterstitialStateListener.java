package hugh.android.app.adsmogo.itl;

/**
 * Hears when the interstitial starts or stops waiting to show an ad (interstitialShow(true) with
 * no ad loaded yet; getSateIsWait gives the same state).
 */
public interface AdsmogoInterstitialStateListener {
	void onWaitStateChanged(boolean isWait);
}
