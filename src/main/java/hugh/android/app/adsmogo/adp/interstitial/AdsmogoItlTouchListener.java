/*
 * Forwards the touch-down (action 0) and touch-up (action 1) coordinates of an interstitial to the
 * bridge of the adapter's web view, when that view is a NativeWebView. Each report carries the s2s
 * session id and the type as text. It returns false, so the view still handles the touch.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.view.MotionEvent;
import android.view.View;

import hugh.android.app.adsmogo.display.NativeWebView;

final class AdsmogoItlTouchListener implements android.view.View.OnTouchListener {

    private AdsmogoItlAdapter adapter;

    AdsmogoItlTouchListener(AdsmogoItlAdapter adsmogoitladapter) {
        adapter = adsmogoitladapter;
    }

    public final boolean onTouch(View view, MotionEvent motionevent) {
        if (motionevent.getAction() == 1) {
            float upX = motionevent.getX();
            float upY = motionevent.getY();
            if (adapter.webView != null && (adapter.webView instanceof NativeWebView))
                ((NativeWebView) adapter.webView).bridge.reportTouchUp(upX, upY, adapter.s2sData.getSid(), (new StringBuilder()).append("").append(adapter.s2sData.getType()).toString());
        } else if (motionevent.getAction() == 0) {
            float downX = motionevent.getX();
            float downY = motionevent.getY();
            if (adapter.webView != null && (adapter.webView instanceof NativeWebView))
                ((NativeWebView) adapter.webView).bridge.reportTouchDown(downX, downY, adapter.s2sData.getSid(), (new StringBuilder()).append("").append(adapter.s2sData.getType()).toString());
        } else {
            // Actions other than down and up, such as moves, are not reported.
            motionevent.getAction();
        }
        return false;
    }
}
