/*
 * Video ad facade: the constructor creates an AdVideoController for the activity and key code,
 * then registers a VideoForwarder, and showVideo, start and stop simply delegate to that
 * controller.
 */
package hugh.android.app.adsmogo.ycm.android.ads.api;

import android.app.Activity;

import hugh.android.app.adsmogo.ycm.android.ads.controller.AdVideoController;

public class AdVideo {
	private AdVideoController mController;
	AdVideoListener mVideoListener;

	public AdVideo(Activity activity, String keyCode) {
		mController = new AdVideoController(activity, keyCode);
		initListener();
	}

	private void initListener() {
		mController.setAdVideoControllerListener(new VideoForwarder(
				AdVideo.this));
	}

	/**
	 * Can be called at any time, before or after start, because the forwarder reads this field on
	 * each event.
	 */
	public void setAdVideoListener(AdVideoListener videoListener) {
		mVideoListener = videoListener;
	}

	public void showVideo() {
		mController.showVideo();
	}

	public void start() {
		mController.start();
	}

	public void stop() {
		mController.stop();
	}
}
