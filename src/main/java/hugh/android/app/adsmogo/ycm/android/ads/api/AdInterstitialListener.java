package hugh.android.app.adsmogo.ycm.android.ads.api;

/**
 * Callbacks for an interstitial ad's request, display, click and close.
 */
public interface AdInterstitialListener {

	/**
	 * When Intersitial request ad successfully, this event will be called.
	 */
	void onReceivedItstAd();
	
	/**
	 * Whenever Intersitial request ad unsuccessfully, this event will be called.
	 */
	void onFailedToReceiveItstAd();
	
	/**
	 * When Intersitial is shown, this event will be called.
	 */
	void onDisplayItst();
	
	/**
	 * This event is triggered by users. It will be called when users click on Intersitial.
	 */
	void onClickItst();
	
	/**
	 * When Intersitial is closed, this event will be called.
	 */
	void onCloseItst();
}
