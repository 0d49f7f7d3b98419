/*
 * Animation listener that acts only when the animation ends. It reports a click at the adapter's
 * stored touch point with action code "4" to a NativeWebView bridge, then hides the cover and sets
 * close button visibility to 0.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.view.View;
import android.view.animation.Animation;

import hugh.android.app.adsmogo.display.NativeWebView;

final class S2sAnimationListener implements Animation.AnimationListener {
    private AdsmogoS2sAdapter adapter;

    S2sAnimationListener(AdsmogoS2sAdapter adapter2) {
        this.adapter = adapter2;
    }

    public final void onAnimationEnd(Animation animation) {
        if (this.adapter.adView instanceof NativeWebView) {
            ((NativeWebView) this.adapter.adView).bridge.reportClick(String.valueOf(this.adapter.touchX) + "," + this.adapter.touchY, this.adapter.s2sEntity.getSid(), new StringBuilder().append(this.adapter.s2sEntity.getType()).toString(), "4");
        }
        // coverView is used without a null check, so it must exist when the animation ends.
        this.adapter.coverView.setVisibility(View.GONE);
        this.adapter.adLayout.setCloseButtonVisibility(0);
    }

    /**
     * Repeat and start need no handling.
     */
    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
