/*
 * Touch listener that calls recordClick on the adapter at each touch down (action 0) and returns
 * false, so the view still receives the touch.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.view.MotionEvent;
import android.view.View;

final class PublicCustomTouchListener implements android.view.View.OnTouchListener{

    private PublicCustomAdapter adapter;

    PublicCustomTouchListener(PublicCustomAdapter publiccustomadapter) {
        adapter = publiccustomadapter;
    }

    public final boolean onTouch(View view, MotionEvent motionevent) {
        if (motionevent.getAction() == 0) {
            adapter.recordClick();
        }
        return false;
    }
}
