/*
 * Host-facing callbacks for an Itst ad being received, failing, displayed, clicked and closed.
 */
package hugh.android.app.adsmogo.ycm.android.ads.conListener;

public interface AdItstControllerListener {
	public void onDisplayItst();

	public void onReceivedItstAd();

	public void onCloseItst();

	public void onFailedToReceiveItstAd();

	public void onClickItst();

}
