/*
 * Relays video playback events to the controller listener and lets the landing page pause and
 * resume the dialog's video. AdVideoController passes it both to VideoDialog and, before opening a
 * landing page, to AdsmogoWebView.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdVideoLaunchListener;

//监听视频播放
final class VideoLaunchListener implements AdVideoLaunchListener {
	private AdVideoController controller;

	VideoLaunchListener(AdVideoController controller) {
		this.controller = controller;
	}

	public final void videoFailedToPlay(){
		if(null != controller.mControllerListener){
			controller.mControllerListener.onFailedToPlayVideoAd();
		}
	}
	
	public final void videoFinish(){
		if(null != controller.mControllerListener){
			controller.mControllerListener.onFinishVideo();
		}
	}
	
	public final void videoLandingPageParse(){
		// A null dialog, as after stop, makes both pause and resume do nothing.
		if(null != controller.dialog){
			controller.dialog.parseVideo();
		}
	}
	
	public final void videoLandingPageResume(){
		if(null != controller.dialog){
			controller.dialog.resumeVideo();
		}
	}
	
	public final void videoPlay(){
		if(null != controller.mControllerListener){
			controller.mControllerListener.onPlayVideoAd();
		}
	}
}
