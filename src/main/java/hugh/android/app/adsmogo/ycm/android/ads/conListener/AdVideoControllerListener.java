/*
 * Host-facing callbacks for a video ad: loading succeeded or failed, clicked, playback started or
 * failed, and finished.
 */
package hugh.android.app.adsmogo.ycm.android.ads.conListener;

/**
 * 视频资源加载器回调接口
 */
public interface AdVideoControllerListener {

	/**
	 * 视频加载成功回调
	 */
	public void onVideoReceived();

	/**
	 * 视频加载失败回调
	 */
	public void onVideoFailedToReceiveAd();

	/**
	 * 视频播放点击回调
	 */
	public void onClickVideo();

	public void onPlayVideoAd();

	public void onFailedToPlayVideoAd();

	public void onFinishVideo();

}
