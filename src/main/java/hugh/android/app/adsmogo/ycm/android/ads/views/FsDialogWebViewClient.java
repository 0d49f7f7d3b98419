package hugh.android.app.adsmogo.ycm.android.ads.views;

import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdWebViewLoadedListener;

/**
 * Told by the web view's own AdWebViewClient when the full-screen page has loaded, so the client
 * that sets up the rich-media page stays in place.
 */
final class FsDialogWebViewClient implements AdWebViewLoadedListener {
	private FsDialog dialog;
	FsDialogWebViewClient(FsDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public final void onWebViewLoadFinished() {
		if (dialog.mAdWebLoadedListener != null) {
			dialog.mAdWebLoadedListener.onWebViewLoadFinished();
		}
		// The countdown starts only after the page finishes loading and the loaded listener has
		// been told; a timer that was stopped stays stopped.
		if (dialog.countDowntimer != null) {
			dialog.countDowntimer.start();
		}
	}
}
