/*
 * Close-button handler for the full-screen ad: when the interstitial listener returns false from
 * onClickCloseButton, the ad is closed through the web view bridge and the dialog is closed; true
 * keeps both open.
 */
package hugh.android.app.adsmogo.display;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    private View view;
    private ShowFullScreenDialog owner;

    
    CloseClickListener(ShowFullScreenDialog owner, View view) {
        this.owner = owner;
        this.view = view;
    }
    
    public final void onClick(View v) {
        boolean bool = false;
        if (this.owner.interstitialListener != null) {
            if (!this.owner.interstitialListener.onClickCloseButton()) {
                bool = false;
                if (this.view instanceof NativeWebView) {
                    ((NativeWebView) this.view).bridge.closeAd();
                }
                this.owner.closeDialog();
            } else {
                bool = true;
            }
            // Either way, a NativeWebView's bridge learns whether the listener took over the
            // click; with no listener set, nothing happens at all.
            if (this.view instanceof NativeWebView) {
                ((NativeWebView) this.view).bridge.notifyCloseClicked(bool);
            }
        }
    }
    
}
