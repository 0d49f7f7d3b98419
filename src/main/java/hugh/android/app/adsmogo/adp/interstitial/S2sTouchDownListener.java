/*
 * Touch handler that records an ad click on each down event (action 0). It always returns false,
 * so the event still reaches the view's other handling.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.view.MotionEvent;
import android.view.View;

final class S2sTouchDownListener implements View.OnTouchListener {
    private AdsmogoS2sAdapter adapter;

    S2sTouchDownListener(AdsmogoS2sAdapter adapter2) {
        this.adapter = adapter2;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != 0) {
            return false;
        }
        this.adapter.onAdClicked();
        return false;
    }
}
