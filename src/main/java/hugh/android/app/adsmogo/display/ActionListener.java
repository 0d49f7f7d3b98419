package hugh.android.app.adsmogo.display;

import android.app.Activity;

import hugh.android.app.adsmogo.ycm.android.ads.listener.OnActionListener;

/**
 * The landing page's script and share calls, passed on to the landing page listener that the ad
 * set (AdsmogoWebView.setLandingPageListener).
 */
final class ActionListener implements OnActionListener {

	@Override
	public final void OnJSInit(Activity activity) {
		if (AdsmogoWebView.landingPageListener != null) {
			AdsmogoWebView.landingPageListener.OnShareJSInit();
		}
	}

	@Override
	public final void OnShare(Activity activity) {
		if (AdsmogoWebView.landingPageListener != null) {
			AdsmogoWebView.landingPageListener.OnShare(activity);
		}
	}
}
