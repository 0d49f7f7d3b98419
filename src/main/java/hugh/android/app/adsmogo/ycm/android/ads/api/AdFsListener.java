package hugh.android.app.adsmogo.ycm.android.ads.api;

/**
 * Callbacks for a full screen ad's lifecycle, from the request result through landing page open
 * and close.
 */
public interface AdFsListener {
	
	/**
	 * This event is used to tell developers request FS successfully
	 */
	void onReceiveFullScreenAd();
	
	/**
	 * This event is used to tell developers request FS unsuccessfully
	 */
	void onFailedToReceiveFullScreenAd();
	
	
	/**
	 * This event will be called before FS is shown
	 */
	void onDisplayFullScreenAd();
	
	/**
	 * This event is triggered by users. It will be called when users click on FS
	 */
	void onClickFullScreenAd();
	
	
	 /**
     * This event will be called when FS landing page will be shown
     */
	void onStartFullScreenLandPage();
    
	/**
	 * When FS is over, this event will be called.
	 */
	void onFinishFullScreenAd();
	
	/**
	 * This event will be called when FS landing page is closed.
	 */
	void onEndFullScreenLandpage();
}
