/*
 * Touch listener for a custom ad that reports touch-down and touch-up points to the ad view's
 * bridge, tagged with the ration type. It treats every touch down as a click by calling
 * performClick, with no area check. It returns false, so the view still handles the event.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.view.MotionEvent;
import android.view.View;

import hugh.android.app.adsmogo.display.NativeWebView;

final class TouchTrackingListener implements android.view.View.OnTouchListener {

    private PublicCustomAdapter adapter;

    TouchTrackingListener(PublicCustomAdapter publiccustomadapter) {
        adapter = publiccustomadapter;
    }

    public final boolean onTouch(View view, MotionEvent motionevent) {
        if (motionevent.getAction() == 1) {
            float upX = motionevent.getX();
            float upY = motionevent.getY();
            if (adapter.adView != null) {
                ((NativeWebView) adapter.adView).bridge.reportTouchUp(upX, upY, "", (new StringBuilder()).append("").append(adapter.getRation().type).toString());
            }
        }else if (motionevent.getAction() == 0) {
            float downX = motionevent.getX();
            float downY = motionevent.getY();
            if (adapter.adView != null) {
                ((NativeWebView) adapter.adView).bridge.reportTouchDown(downX, downY, "", (new StringBuilder()).append("").append(adapter.getRation().type).toString());
            }
            // performClick runs even when adView is null, after the bridge report when there is
            // one.
            adapter.performClick();
        }else {
            motionevent.getAction();
        }
        return false;
    }
}
