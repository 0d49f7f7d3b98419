/*
 * Treats a press on the custom ad as a click. On ACTION_DOWN it reports the stored coordinates
 * through the bridge, sets the ration's cc, dismisses the ad, hides closeView and shows the
 * overlay close button.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.view.MotionEvent;
import android.view.View;

import hugh.android.app.adsmogo.display.NativeWebView;

final class PublicCustomClickListener implements View.OnTouchListener {
	private PublicCustomAdapter adapter;
	private int clickX;
	private int clickY;

	PublicCustomClickListener(PublicCustomAdapter publiccustomadapter,
			int clickx, int clicky) {
		this.adapter = publiccustomadapter;
		this.clickX = clickx;
		this.clickY = clicky;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
			if (adapter.adView != null) {
				((NativeWebView) adapter.adView).bridge.reportClick(clickX + ","
						+ clickY, "", adapter.getRation().type + "", "3");
			}
			adapter.getRation().cc = "/1?";
			adapter.dismissAd();
			adapter.closeView.setVisibility(View.GONE);
			adapter.overlay.setCloseButtonVisibility(View.VISIBLE);
		}
		// Returning true consumes every event, including moves and releases, so the view's default
		// handling never runs.
		return true;
	}
}
