package hugh.android.app.adsmogo.ycm.android.ads.api;

/**
 * Callbacks for a video ad's request, playback, finish and click.
 */
public interface AdVideoListener {
    
	/**
	 * This event is used to tell developers request video successfully
	 */
	void onReceiveVideoAd();
	
	/**
	 * This event is used to tell developers request video unsuccessfully
	 */
	void onFailedToReceiveVideoAd();
	
	
	/**
	 * It will be called when a video is played
	 */
	void onPlayVideoAd();
	
	/**
	 * It will be called when a video is not played
	 */
	void onFailedToPlayVideoAd();

	/**
	 * It will be called when a video is finished
	 */
	void onFinishVideo();
	
	/**
	 * This event will be called when video is clicked.
	 */
	void onClickVideo();
}
