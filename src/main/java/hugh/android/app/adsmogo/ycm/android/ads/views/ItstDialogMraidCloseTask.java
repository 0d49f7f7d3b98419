/*
 * When run, calls close on the MRAID interface of the dialog's web view, so mWebView must be set
 * by then.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

final class ItstDialogMraidCloseTask implements Runnable {
	private ItstDialog dialog;
	ItstDialogMraidCloseTask(ItstDialog dialog){
		this.dialog = dialog;
	}
	public final void run() {
		dialog.mWebView.getMraidInterface().close();
	}
}
