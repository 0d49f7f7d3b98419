/*
 * Routes interstitial dialog events back to the adapter. A click counts the click, reports a close
 * and then hands off to click handling; a dismissal reports a close; showing reports a successful
 * display.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.content.DialogInterface;

import hugh.android.app.adsmogo.itl.InterstitialDialogListener;

final class PublicCustomInterstitialCloseListener implements InterstitialDialogListener {
    private PublicCustomInterstitialAdapter adapter;

    PublicCustomInterstitialCloseListener(PublicCustomInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdClicked() {
        this.adapter.sendInterstitialClickCount();
        this.adapter.sendInterstitialCloseed(false);
        this.adapter.handleClick();
    }

    @Override
    public final void onDismissed() {
        this.adapter.sendInterstitialCloseed(false);
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        this.adapter.sendInterstitialShowSucceed();
    }
}
