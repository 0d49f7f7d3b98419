/*
 * Reacts to device orientation events only when the resources' configuration orientation differs
 * from the dialog's lastOrientation. It then records the new value and calls onOrientationChange,
 * so many sensor events collapse into one call per configuration change.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.content.Context;
import android.view.OrientationEventListener;

final class VideoDialogOrientationListener  extends OrientationEventListener {
	private VideoDialog dialog;
	VideoDialogOrientationListener(VideoDialog dialog,Context context){
		super(context);
		this.dialog = dialog;
	}
	@Override
	public final void onOrientationChanged(int orientation) {
		int newOriention = dialog.mContext.getResources().getConfiguration().orientation;
		if (newOriention != dialog.lastOrientation) {
			synchronized (this) {
				dialog.lastOrientation = newOriention;
				dialog.onOrientationChange(newOriention);
			}
		}
	}
}
