/*
 * Dismisses the given ItstDialog when run, so dismissal can be handed around as a Runnable.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

final class ItstDialogDismissTask implements Runnable {
	private ItstDialog dialog;
	ItstDialogDismissTask(ItstDialog dialog){
		this.dialog = dialog;
	}
	public final void run() {
		dialog.dismiss();
	}
}
