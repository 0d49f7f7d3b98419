/*
 * Relays video controller events to the AdVideo's listener, checked for null on every call, so
 * events arriving before setAdVideoListener are dropped rather than queued.
 */
package hugh.android.app.adsmogo.ycm.android.ads.api;

import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdVideoControllerListener;

final class VideoForwarder implements AdVideoControllerListener {
	
	private AdVideo video; 
    
    VideoForwarder(AdVideo adVideo){
        video = adVideo;
    }

	@Override
	public final void onClickVideo() {
		if(video.mVideoListener != null){
			video.mVideoListener.onClickVideo();
		}
	}

	@Override
	public final void onFailedToPlayVideoAd() {
		if(video.mVideoListener != null){
			video.mVideoListener.onFailedToPlayVideoAd();
		}
	}

	@Override
	public final void onFinishVideo() {
		if(video.mVideoListener != null){
			video.mVideoListener.onFinishVideo();
		}
	}

	@Override
	public final void onPlayVideoAd() {
		if(video.mVideoListener != null){
			video.mVideoListener.onPlayVideoAd();
		}
	}

	/**
	 * Receive success and failure are renamed: onVideoFailedToReceiveAd becomes
	 * onFailedToReceiveVideoAd here, and onVideoReceived below becomes onReceiveVideoAd.
	 */
	@Override
	public final void onVideoFailedToReceiveAd() {
		if(video.mVideoListener != null){
			video.mVideoListener.onFailedToReceiveVideoAd();
		}
	}

	@Override
	public final void onVideoReceived() {
		if(video.mVideoListener != null){
			video.mVideoListener.onReceiveVideoAd();
		}
	}

}
