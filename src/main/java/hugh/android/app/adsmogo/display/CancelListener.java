/*
 * Cancel handler for the full-screen ad dialog: it stops orientation tracking and closes a running
 * countdown. It then tells the interstitial listener whether the countdown ran out, and finally
 * calls resetLayout(0).
 */
package hugh.android.app.adsmogo.display;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {

    private ShowFullScreenDialog owner;

    CancelListener(ShowFullScreenDialog owner) {
        this.owner = owner;
    }
    
    public final void onCancel(DialogInterface dialog) {
        if (this.owner.orientationListener != null) {
            this.owner.orientationListener.disable();
        }
        
        if (this.owner.countdownRunning) {
            this.owner.closeAd(false);
        }
        if (this.owner.interstitialListener != null) {
            // Example with countdownMillis 5000: the thread posts the 0 ms tick at elapsedSeconds
            // 5 and then raises it to 6, so 5 - 6 = -1 marks a finished countdown. A zero
            // countdownMillis always reports false.
            if (this.owner.countdownMillis != 0 && this.owner.countdownMillis / 1000 - this.owner.elapsedSeconds == -1) {
                this.owner.interstitialListener.sendInterstitialCloseed(true);
            } else {
                this.owner.interstitialListener.sendInterstitialCloseed(false);
            }
        }
        this.owner.resetLayout(0);
    }
    
}
