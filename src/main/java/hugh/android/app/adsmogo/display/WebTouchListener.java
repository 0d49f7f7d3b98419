package hugh.android.app.adsmogo.display;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the landing page gives the page the focus, so that its text fields take input; the
 * touch itself goes on to the page.
 */
final class WebTouchListener implements View.OnTouchListener {
	private AdsmogoWebView webView;

	WebTouchListener(AdsmogoWebView webView) {
		this.webView = webView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if ((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP)
				&& !webView.adWebView.hasFocus()) {
			webView.adWebView.requestFocus();
		}
		return false;
	}
}
