/*
 * Runs when the ad's animation finishes: it reports a click at the stored coordinates through the
 * ad view's bridge, hides closeView and shows the overlay's close button; the start and repeat
 * callbacks do nothing.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.view.View;
import android.view.animation.Animation;

import hugh.android.app.adsmogo.display.NativeWebView;

final class PublicCustomAnimationListener implements Animation.AnimationListener {
	private PublicCustomAdapter adapter;
	/**
	 * Click position fixed at construction and sent as "x,y", so 10 and 20 give "10,20".
	 */
	private int clickX;
	private int clickY;

	PublicCustomAnimationListener(PublicCustomAdapter publiccustomadapter,
			int clickx, int clicky) {
		this.adapter = publiccustomadapter;
		this.clickX = clickx;
		this.clickY = clicky;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (adapter.adView != null) {
			((NativeWebView) adapter.adView).bridge.reportClick(clickX + ","
					+ clickY, "", adapter.getRation().type + "", "4");
		}
		adapter.closeView.setVisibility(View.GONE);
		adapter.overlay.setCloseButtonVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}
}
