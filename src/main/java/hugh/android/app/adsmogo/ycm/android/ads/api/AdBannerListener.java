package hugh.android.app.adsmogo.ycm.android.ads.api;

/**
 * Callbacks for banner requests on AdView; each callback receives the view the event came from.
 */
public interface AdBannerListener {

	/**
	 * This event is used to tell developers request banner successfully
	 * @param adView
	 */
	void onReceiveAd(AdView adView);
	
	/**
	 * This event is used to tell developers request banner unsuccessfully
	 * @param adView
	 */
	void onFailedToReceiveAd(AdView adView);
	
	/**
	 * Deprecated banner click event.
	 * @param adView
	 */
	@Deprecated
	void onClickBanner(AdView adView);
}
