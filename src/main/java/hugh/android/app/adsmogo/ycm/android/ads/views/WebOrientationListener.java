/*
 * Watches device rotation for the ad web view and calls onOrientationChange only when the
 * configuration orientation differs from webView.lastOrientation.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.content.Context;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

/**
 * 屏幕方向变化监听 AdWebView
 * 
 */
final class WebOrientationListener extends OrientationEventListener {
	private AdWebView webView;

	WebOrientationListener(AdWebView adwebview, Context context) {
		super(context);
		webView = adwebview;
	}

	@Override
	public void onOrientationChanged(int orientation) {
		final Configuration config = webView.context.getResources()
				.getConfiguration();
		int dRotation = config.orientation;
		// The raw angle is not read; lastOrientation is updated before the callback, so repeated
		// events at the same orientation do nothing.
		if (dRotation != webView.lastOrientation) {
			synchronized (this) {
				webView.lastOrientation = dRotation;
				webView.onOrientationChange(dRotation);
			}
		}
	}

}
