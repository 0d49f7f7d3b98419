/*
 * Passes each touch-down (action 0, ACTION_DOWN) to the adapter's handleTouch. It returns false so
 * the WebView still receives the event.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.view.MotionEvent;
import android.view.View;

final class WebTouchListener implements View.OnTouchListener {
    private HtmlLoadRunnable htmlLoadRunnable = null;

    WebTouchListener(HtmlLoadRunnable par) {
        this.htmlLoadRunnable = par;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == 0) {
            AXdXwXoApiAdapter.handleTouch(this.htmlLoadRunnable.adapter);
        }
        return false;
    }
}
