package hugh.android.app.adsmogo.ycm.android.ads.listener;

/**
 * Told when the screen of an ad web view turns (the Configuration orientation).
 */
public interface AdOrientationChangeListener {
	public void onOrientationChanged(int orientation);
}
