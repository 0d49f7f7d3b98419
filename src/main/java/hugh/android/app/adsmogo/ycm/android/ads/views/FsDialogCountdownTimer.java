/*
 * Runs the full-screen dialog's countdown, ticking once a second. Each tick stores the whole
 * seconds left in mNumber and shows them in the timer text. Finishing reports the end to the track
 * listener and dismisses the dialog.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import hugh.android.app.adsmogo.ycm.android.ads.base.AdCountdownTimer;
import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;

final class FsDialogCountdownTimer extends AdCountdownTimer {
	private FsDialog dialog;
	
	public FsDialogCountdownTimer(FsDialog dialog,long millisInFuture) {
		super(millisInFuture, 1000);
		this.dialog = dialog;
	}

	@Override
	public final void onFinish() {
		LogUtil.addLog("AdCountDownTimer onFinish");
		// Finishing does nothing once the dialog is no longer showing.
		if (dialog.isShowing()) {
			if (dialog.mTrackListener != null) {
				dialog.mTrackListener.onFsEnd();
			}
			dialog.mNumber = 0;
			dialog.dismiss();
		}
	}

	@Override
	public final void onTick(long millisUntilFinished, int tickCount) {
		// Integer division truncates, so 4999 ms left shows 4.
		dialog.mNumber = (int) (millisUntilFinished / 1000);
		if (dialog.mTxtTimer != null) {
			dialog.mTxtTimer.setText(" 广告剩余 ");
			dialog.mTxtTimer.append(dialog.mNumber + "");
			dialog.mTxtTimer.append(" 秒 ");
		}
		LogUtil.addLog("倒计时 onTick = " + dialog.mNumber);
	}
}
