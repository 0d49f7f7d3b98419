/*
 * Single callback for when an ad's web view finishes loading.
 */
package hugh.android.app.adsmogo.ycm.android.ads.conListener;

public interface AdWebViewLoadedListener {
	public void onWebViewLoadFinished();

}
