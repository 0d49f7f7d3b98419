/*
 * Touch handler built with a fixed click point. On a down event it reports a click with action
 * code "3" to a NativeWebView bridge, sets the ration's cc, passes coverClickData to
 * handleCoverClick, hides the cover and sets close button visibility to 0.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.view.MotionEvent;
import android.view.View;

import hugh.android.app.adsmogo.display.NativeWebView;

final class S2sCloseTouchListener implements View.OnTouchListener {
    private AdsmogoS2sAdapter adapter;
    private int clickX = 0;
    private int clickY = 0;

    S2sCloseTouchListener(AdsmogoS2sAdapter adapter2, int clickX2, int clickY2) {
        this.adapter = adapter2;
        this.clickX = clickX2;
        this.clickY = clickY2;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        // Action 0 is ACTION_DOWN. Every other event is consumed with no effect, so only the down
        // event drives this handler.
        if (event.getAction() != 0) {
            return true;
        }
        if (this.adapter.adView instanceof NativeWebView) {
            ((NativeWebView) this.adapter.adView).bridge.reportClick(String.valueOf(this.clickX) + "," + this.clickY, this.adapter.s2sEntity.getSid(), new StringBuilder().append(this.adapter.s2sEntity.getType()).toString(), "3");
        }
        // cc is set before handleCoverClick runs, so the ration already carries "/1?" during that
        // call.
        this.adapter.getRation().cc = "/1?";
        this.adapter.handleCoverClick(this.adapter.coverClickData);
        this.adapter.coverView.setVisibility(View.GONE);
        this.adapter.adLayout.setCloseButtonVisibility(0);
        return true;
    }
}
