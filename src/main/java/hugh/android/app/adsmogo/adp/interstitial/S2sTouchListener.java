/*
 * Touch handler that reports down and up points, with the ad's sid and type, to a NativeWebView
 * bridge. On an up event (action 1), if the entity has cc set, it marks the ration and stores the
 * point in the adapter. It then dismisses a visible cover or flags coverHidden. It always returns
 * false, so the view keeps handling the event.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.view.MotionEvent;
import android.view.View;

import hugh.android.app.adsmogo.display.NativeWebView;

final class S2sTouchListener implements View.OnTouchListener {
    private AdsmogoS2sAdapter adapter;

    S2sTouchListener(AdsmogoS2sAdapter adapter2) {
        this.adapter = adapter2;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == 1) {
            float x = event.getX();
            float y = event.getY();
            if (!(this.adapter.adView == null || !(this.adapter.adView instanceof NativeWebView))) {
                ((NativeWebView) this.adapter.adView).bridge.reportTouchUp(x, y, this.adapter.s2sEntity.getSid(), new StringBuilder().append(this.adapter.s2sEntity.getType()).toString());
            }
            // s2sEntity is read without a null check, so it must be set before touches arrive.
            if (this.adapter.s2sEntity.isCc()) {
                this.adapter.getRation().isCc = true;
                this.adapter.touchX = event.getX();
                this.adapter.touchY = event.getY();
                // Visibility 0 is VISIBLE. With no cover or a hidden one, coverHidden becomes
                // true; otherwise the cover is dismissed with (0, 0) and coverHidden becomes
                // false.
                if (this.adapter.coverView == null || this.adapter.coverView.getVisibility() != 0) {
                    this.adapter.coverHidden = true;
                } else {
                    this.adapter.dismissCover(0, 0);
                    this.adapter.coverHidden = false;
                }
            }
        } else if (event.getAction() == 0) {
            float x2 = event.getX();
            float y2 = event.getY();
            if (!(this.adapter.adView == null || !(this.adapter.adView instanceof NativeWebView))) {
                ((NativeWebView) this.adapter.adView).bridge.reportTouchDown(x2, y2, this.adapter.s2sEntity.getSid(), new StringBuilder().append(this.adapter.s2sEntity.getType()).toString());
            }
        } else {
            int action = event.getAction();
        }
        return false;
    }
}
