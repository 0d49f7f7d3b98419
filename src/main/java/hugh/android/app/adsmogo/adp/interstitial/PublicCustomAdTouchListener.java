/*
 * Forwards touches on the custom ad view to the ad view's bridge. A press reports its coordinates
 * as a touch-down and a release reports them as a touch-up, both tagged with the ration type. A
 * press also dismisses the ad when publicCustom.type equals 6.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.view.MotionEvent;
import android.view.View;

import hugh.android.app.adsmogo.display.NativeWebView;

final class PublicCustomAdTouchListener implements View.OnTouchListener {
	private PublicCustomAdapter adapter;

	PublicCustomAdTouchListener(PublicCustomAdapter publiccustomadapter) {
		this.adapter = publiccustomadapter;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
			float touchx = motionevent.getX();
			float touchy = motionevent.getY();
			if (adapter.adView != null) {
				((NativeWebView) adapter.adView).bridge.reportTouchDown(touchx,
						touchy, "", adapter.getRation().type + "");
			}
			if (adapter.publicCustom != null) {
				if (adapter.publicCustom.type == 6) {
					adapter.dismissAd();
				}
			}
		} else if (motionevent.getAction() == MotionEvent.ACTION_UP) {
			float tochx = motionevent.getX();
			float touchy = motionevent.getY();
			if (adapter.adView  != null) {
				((NativeWebView) adapter.adView).bridge.reportTouchUp(tochx,
						touchy, "", adapter.getRation().type + "");
			}
		} else {
			motionevent.getAction();
		}
		// Returning false leaves each event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}

}
