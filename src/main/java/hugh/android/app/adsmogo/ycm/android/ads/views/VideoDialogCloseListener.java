/*
 * Handles the video dialog's close button: reports a custom close to the track listener if one is
 * set, then dismisses the dialog only while it is showing.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.view.View;

final class VideoDialogCloseListener implements View.OnClickListener {
	private VideoDialog dialog;
	VideoDialogCloseListener(VideoDialog dialog){
		this.dialog = dialog;
	}
	public final void onClick(View v) {
		if (dialog.mTrackListener != null) {
			dialog.mTrackListener.onVideoCustomClose();
		}
		if (dialog.isShowing())
			dialog.dismiss();
	}
}
