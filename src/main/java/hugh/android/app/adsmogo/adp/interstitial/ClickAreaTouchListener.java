/*
 * Decides whether a press on a custom ad counts as a click. On touch down it reports the point to
 * the NativeWebView bridge, reads four margin values from the ad's cc string, converts them to
 * pixels, and tests whether the press lies inside the view minus those margins. A press inside
 * records its point on the ration and calls performClick, unless the cover view is showing. A
 * press outside, or any inside press while the cover shows, goes to handleOutsideTouch. Touch up
 * is only reported to the bridge.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import hugh.android.app.adsmogo.display.NativeWebView;
import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;
import hugh.android.app.adsmogo.util.L;

final class ClickAreaTouchListener implements android.view.View.OnTouchListener {

    private PublicCustomAdapter adapter;

    ClickAreaTouchListener(PublicCustomAdapter publiccustomadapter) {
        adapter = publiccustomadapter;
    }

    public final boolean onTouch(View view, MotionEvent motionevent) {
        if (motionevent.getAction() == 0) {
            float x = motionevent.getX();
            float y = motionevent.getY();
            if (adapter.adView != null)
                ((NativeWebView) adapter.adView).bridge.reportTouchDown(x, y, "", (new StringBuilder()).append("").append(adapter.getRation().type).toString());
            float touchX = motionevent.getX();
            float touchY = motionevent.getY();
            // Default margins are 32 on the left and right and 10 on the top and bottom, before
            // conversion to pixels.
            int left = 32;
            int top = 10;
            int right = 32;
            int below = 10;
            String parts[];
            try {
                if (adapter.publicCustom != null && !TextUtils.isEmpty(adapter.publicCustom.cc)) {
                    parts = adapter.publicCustom.cc.split(",");
                    // The cc value is split on commas in the order left, top, right, below. Fewer
                    // than four parts keeps the defaults, and parts past the fourth are ignored.
                    if (parts.length > 3) {
                        // margins are applied only when all four values parse
                        int parsedLeft = Integer.parseInt(parts[0]);
                        int parsedTop = Integer.parseInt(parts[1]);
                        int parsedRight = Integer.parseInt(parts[2]);
                        int parsedBelow = Integer.parseInt(parts[3]);
                        left = parsedLeft;
                        top = parsedTop;
                        right = parsedRight;
                        below = parsedBelow;
                    }
                }
            } catch (Exception exception) {
                L.i("AdsMOGO SDK", (new StringBuilder()).append("get xy err:").append(exception).toString());
            }
            int leftPx = AdsmogoScreenCalc.convertToScreenPixels(left, adapter.activity);
            int topPx = AdsmogoScreenCalc.convertToScreenPixels(top, adapter.activity);
            int rightPx = AdsmogoScreenCalc.convertToScreenPixels(right, adapter.activity);
            int belowPx = AdsmogoScreenCalc.convertToScreenPixels(below, adapter.activity);
            L.i("AdsMOGO SDK", (new StringBuilder()).append("ad onTouch , touchX:").append(touchX).append(",touchY:").append(touchY).append(",left\uFF1A").append(leftPx).append(",top:").append(topPx).append(",right:").append(rightPx).append(",below:").append(belowPx).toString());
            // Example: with a 300 by 250 pixel view and margins that convert to 64, 20, 64 and 20
            // pixels, only x from 64 to 236 and y from 20 to 230 count as a click. A press at
            // 100,100 clicks, while one at 30,100 goes to handleOutsideTouch with 30,100.
            if (touchX >= (float) leftPx && touchX <= (float) (view.getWidth() - rightPx) && touchY >= (float) topPx && touchY <= (float) (view.getHeight() - belowPx)) {
                // While coverView is visible, a press inside the margins is passed on as an
                // outside touch at 0,0 rather than a click.
                if (adapter.coverView != null && adapter.coverView.getVisibility() == View.VISIBLE && adapter.coverView != null) {
                    PublicCustomAdapter.handleOutsideTouch(adapter, 0, 0);
                } else {
                    // The click point is kept on the ration as "/0?cp=x,y&" with coordinates
                    // truncated to whole pixels; for example, 100.7,50.2 gives "/0?cp=100,50&".
                    adapter.getRation().cc = (new StringBuilder()).append("/0?cp=").append((int) touchX).append(",").append((int) touchY).append("&").toString();
                    if (adapter.adView != null)
                        ((NativeWebView) adapter.adView).bridge.reportClick((new StringBuilder()).append((int) touchX).append(",").append((int) touchY).toString(), "", (new StringBuilder()).append("").append(adapter.getRation().type).toString(), "1");
                    adapter.performClick();
                }
            } else {
                PublicCustomAdapter.handleOutsideTouch(adapter, (int) touchX, (int) touchY);
            }
        } else if (motionevent.getAction() == 1) {
            float upX = motionevent.getX();
            float upY = motionevent.getY();
            if (adapter.adView != null)
                ((NativeWebView) adapter.adView).bridge.reportTouchUp(upX, upY, "", (new StringBuilder()).append("").append(adapter.getRation().type).toString());
        } else {
            motionevent.getAction();
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
