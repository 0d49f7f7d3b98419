/*
 * Prepares the shared interstitial dialog for a custom interstitial and then reports the request
 * as successful.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import hugh.android.app.adsmogo.itl.InterstitialDialog;

final class PublicCustomDisplayTask implements Runnable {
    private PublicCustomInterstitialAdapter adapter;

    private PublicCustomDisplayTask(PublicCustomInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    PublicCustomDisplayTask(PublicCustomInterstitialAdapter publicCustomInterstitialAdapter, byte b) {
        this(publicCustomInterstitialAdapter);
    }

    @Override
    public final void run() {
        this.adapter.dialog = InterstitialDialog.getInstance();
        // The close listener is attached before success is reported, so the dialog's click,
        // dismiss and show events already reach this adapter once success is sent.
        this.adapter.dialog.setListener(new PublicCustomInterstitialCloseListener(this.adapter));
        this.adapter.sendInterstitialRequestResult(true);
    }
}
