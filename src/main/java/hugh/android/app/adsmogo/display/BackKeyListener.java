/*
 * Key handler for the full-screen ad dialog: the first back press goes to the interstitial
 * listener, which consumes it by returning true from onClickCloseButton.
 */
package hugh.android.app.adsmogo.display;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements android.content.DialogInterface.OnKeyListener {

    private ShowFullScreenDialog owner;

    BackKeyListener(ShowFullScreenDialog owner) {
        this.owner = owner;
    }
    
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean bool = false;
        // With backPressCount already 1, the next event (such as that same press's key-up) or any
        // other key calls resetKeyCount(0) and returns false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.owner.backPressCount == 0)) {
            this.owner.backPressCount++;
            if ((this.owner.interstitialListener != null) && (this.owner.interstitialListener.onClickCloseButton())) {
                bool = true;
            }
        } else {
            this.owner.resetKeyCount(0);
        }
        return bool;
    }
    
}
