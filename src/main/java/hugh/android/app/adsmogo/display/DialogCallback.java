/*
 * Callbacks of ShowInfoDialog; its touch listeners call onConfirm and onDismiss.
 */
package hugh.android.app.adsmogo.display;

public interface DialogCallback {
	void onConfirm();
	void onDismiss();
	void onSkip();
}
