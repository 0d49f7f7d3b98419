package hugh.android.app.adsmogo.ycm.android.ads.views;

/**
 * How a dialog of an ad page closes: what its close button runs, and whether the page draws its
 * own close button (then the dialog shows none).
 */
final class DialogOptions {
	Runnable dismissRunnable;
	Boolean customClose;

	DialogOptions(Runnable dismissRunnable, Boolean customClose) {
		this.dismissRunnable = dismissRunnable;
		this.customClose = customClose;
	}
}
