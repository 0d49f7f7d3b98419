/*
 * Counts a click on each press (ACTION_DOWN, action code 0) on the view it is attached to.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.view.MotionEvent;
import android.view.View;

final class PublicCustomTouchDownListener implements View.OnTouchListener {
    private PublicCustomInterstitialAdapter adapter;

    PublicCustomTouchDownListener(PublicCustomInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == 0) {
            this.adapter.sendClickCount();
        }
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }
}
