package hugh.android.app.adsmogo.display;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the loading view while a page loads and hides it once loading completes.
 */
final class ProgressChromeClient extends WebChromeClient {
    private AdsmogoWebView webView;

    ProgressChromeClient(AdsmogoWebView widevent) {
        super();
        this.webView = widevent;
    }
    
    /**
     * Progress 0 is ignored. Values 1-99 show the loading view only if it is not refreshing already. 100
     * hides it.
     */
    public final void onProgressChanged(WebView view, int newProgress) {
        if (newProgress > 0) {
            if (newProgress < 100) {
                if (!this.webView.refreshing) {
                    AdsmogoWebView.showLoadingState(this.webView);
                }
            } else {
                AdsmogoWebView.refreshNavigationState(this.webView);
            }
        }
        super.onProgressChanged(view, newProgress);
    }
}
