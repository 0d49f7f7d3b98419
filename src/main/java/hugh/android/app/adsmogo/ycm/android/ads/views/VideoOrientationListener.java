/*
 * Watches device rotation for the video player and calls onOrientationChange only when the
 * configuration orientation differs from player.lastOrientation.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.content.Context;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

/**
 * 监听Orientation 改变
 * 
 * 
 */
final class VideoOrientationListener extends OrientationEventListener {

	private AdVideoDialogPlayer player;

	VideoOrientationListener(AdVideoDialogPlayer player, Context context) {
		super(context);
		this.player = player;
	}

	@Override
	public void onOrientationChanged(int orientation) {
		final Configuration config = player.mContext.getResources()
				.getConfiguration();
		int dRotation = config.orientation;
		// The angle argument is not read, so many sensor callbacks reduce to one
		// onOrientationChange for each real configuration switch.
		if (dRotation != player.lastOrientation) {
			synchronized (this) {
				player.lastOrientation = dRotation;
				player.onOrientationChange(dRotation);
			}
		}
	}

}
