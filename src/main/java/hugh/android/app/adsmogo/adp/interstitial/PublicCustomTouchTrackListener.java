/*
 * Reports presses and releases on a custom interstitial's web view to its NativeWebView bridge,
 * with the coordinates and the ration type. A press on type-6 content of ad type 128 is also
 * treated as a click.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.view.MotionEvent;
import android.view.View;

import hugh.android.app.adsmogo.display.NativeWebView;

final class PublicCustomTouchTrackListener implements View.OnTouchListener {
    private PublicCustomInterstitialAdapter adapter;

    PublicCustomTouchTrackListener(PublicCustomInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Action 0 is ACTION_DOWN; the branch below uses 1, ACTION_UP.
        if (event.getAction() == 0) {
            float x = event.getX();
            float y = event.getY();
            // The coordinates go to the bridge with an empty string and the ration type as text,
            // so type 45 becomes "45".
            if (this.adapter.webView != null) {
                ((NativeWebView) this.adapter.webView).bridge.reportTouchDown(x, y, "", new StringBuilder().append(this.adapter.getRation().type).toString());
            }
            // Only a press, never a release, triggers handleClick, and only for ad type 128
            // showing type-6 content.
            if (this.adapter.configCenter.getAdType() == 128 && this.adapter.publicCustom.type == 6) {
                this.adapter.handleClick();
            }
        } else if (event.getAction() == 1) {
            float x = event.getX();
            float y = event.getY();
            if (this.adapter.webView != null) {
                ((NativeWebView) this.adapter.webView).bridge.reportTouchUp(x, y, "", new StringBuilder().append(this.adapter.getRation().type).toString());
            }
        } else {
            event.getAction();
        }
        // Returning false lets the web view still receive every touch.
        return false;
    }
}
