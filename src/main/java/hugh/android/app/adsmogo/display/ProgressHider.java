/*
 * Interpolation listener that, once time passes 0.5 while the layout is transitioning, resets
 * transitioning, closes the bridge of the container's NativeWebView and removes the container.
 */
package hugh.android.app.adsmogo.display;

import android.view.View;
import android.view.ViewGroup;

import hugh.android.app.adsmogo.animation.InterpolatedTimeListener;

final class ProgressHider implements InterpolatedTimeListener {

	private AdsmogoLayout layout;
	private ViewGroup container;

	ProgressHider(AdsmogoLayout obj, ViewGroup viewgroup) {
		layout = obj;
		container = viewgroup;
	}

	@Override
	@SuppressWarnings("static-access")
	public final void onInterpolated(float f) {
		// Both operands of & are evaluated each call; resetTransitioning runs before the close.
		if (f > 0.5F & layout.transitioning) {
			AdsmogoLayout.resetTransitioning(layout, false);
			if (container != null) {
				if (!(container instanceof NativeWebView)) {
					int i = container.getChildCount();
					// Only the first NativeWebView child is closed; the loop breaks after it.
					for (int j = 0; j < i; j++) {
						View view = container.getChildAt(j);
						if (!(view instanceof NativeWebView))
							continue;
						((NativeWebView) view).bridge.closeAd();
						break;
					}

				} else {
					((NativeWebView) container).bridge.closeAd();
				}
				layout.removeView(container);
			}
		}
	}
}
