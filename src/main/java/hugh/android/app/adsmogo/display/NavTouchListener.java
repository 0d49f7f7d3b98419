package hugh.android.app.adsmogo.display;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import hugh.android.app.adsmogo.splash.AdsmogoSplash;

/**
 * The browser toolbar's buttons. A press shows the button's pressed overlay; the release fades it
 * and acts by the button's id: 1 back, 2 forward, 6 refresh (tag 3) or stop loading (tag 6),
 * 4 share, 5 close (which also ends a splash, as the back key does). The landing page's listener
 * is told of back, forward, share and close.
 */
final class NavTouchListener implements View.OnTouchListener {
	private AdsmogoWebView webView;

	NavTouchListener(AdsmogoWebView webView) {
		this.webView = webView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		int id = v.getId();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			AdsmogoWebView.showPressedOverlay(webView, id);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			AdsmogoWebView.fadeOutPressedOverlay(webView, id);
			WebView page = webView.adWebView != null ? webView.adWebView : webView.webView;
			switch (id) {
			case 1:
				page.goBack();
				if (AdsmogoWebView.landingPageListener != null) {
					AdsmogoWebView.landingPageListener.OnBack();
				}
				break;
			case 2:
				page.goForward();
				if (AdsmogoWebView.landingPageListener != null) {
					AdsmogoWebView.landingPageListener.OnForward();
				}
				break;
			case 6:
				if (Integer.valueOf(3).equals(v.getTag())) {
					page.reload();
					AdsmogoWebView.showLoadingState(webView);
				} else {
					page.stopLoading();
					if (webView.adWebView != null) {
						AdsmogoWebView.refreshAdWebNavigationState(webView);
					} else {
						AdsmogoWebView.refreshNavigationState(webView);
					}
				}
				break;
			case 4:
				AdsmogoWebView.showSharePopup(webView);
				if (AdsmogoWebView.landingPageListener != null) {
					AdsmogoWebView.landingPageListener.OnShare(webView);
				}
				break;
			case 5:
				if (AdsmogoWebView.landingPageListener != null) {
					AdsmogoWebView.landingPageListener.OnClose();
				}
				if (webView.isSplash && AdsmogoSplash.listener != null) {
					AdsmogoSplash.listener.onSplashClose();
				}
				webView.closeWebView();
				break;
			default:
				break;
			}
		}
		return true;
	}
}
