package hugh.android.app.adsmogo.ycm.android.ads.api;

import android.app.Activity;

import hugh.android.app.adsmogo.ycm.android.ads.controller.AdFsController;

/**
 * Full screen ad. Wraps an AdFsController and forwards its events to an
 * AdFsListener.
 */

public class AdFullScreen {

	/**
	 * Created once in the constructor and never replaced, so it is never null after construction.
	 */
	private AdFsController mController;
	/**
	 * Package-private so FullScreenForwarder can read it; may be null, in which case events are
	 * dropped.
	 */
	AdFsListener mFsListener;

	public AdFullScreen(Activity activity, String keyCode) {
		mController = new AdFsController(activity, keyCode);
		initListener();
	}

	private void initListener() {
		// The forwarder reads mFsListener at event time, so a listener set later still receives
		// events.
		mController.setAdFsControllerListener(new FullScreenForwarder(
				AdFullScreen.this));
	}

	public void setAdFsListener(AdFsListener fsListener) {
		mFsListener = fsListener;
	}

	/**
	 * Show FS.
	 */
	public void showFs() {
		mController.showFs();
	}

	/**
	 * It will start the requesting logic according to ad settings.
	 */
	public void start() {
		mController.start();
	}

	/**
	 * It will stop the requesting logic according to ad settings.
	 */
	public void stop() {
		mController.stop();
	}
}
