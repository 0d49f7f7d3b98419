/*
 * WebViewClient for AdsmogoWebView: it reports finished pages to the web view and its adapter, and
 * lets handleUrlScheme decide which links load in place.
 */
package hugh.android.app.adsmogo.display;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageLoadClient extends WebViewClient {
    private AdsmogoWebView webView;
    PageLoadClient(AdsmogoWebView widevent) {
        super();
        this.webView = widevent;
    }
    public final void onPageFinished(WebView view, String url) {
    	this.webView.notifyPageComplete();
        super.onPageFinished(view, url);
        if (this.webView.adapter != null) {
	        this.webView.adapter.mogoBrowserFinish();
	    }
    }
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (this.webView.adapter != null) {
            this.webView.adapter.mogoBrowserJump();
        }
    	int schemeResult = this.webView.handleUrlScheme(url);
        // Mapping of the handleUrlScheme result: 0 returns true so the WebView does not load the
        // URL, 1 returns false so it loads in place, and any other value defers to the default.
        if (schemeResult != 0) {
            if (schemeResult == 1) {
                return false;
            } else {
            	return super.shouldOverrideUrlLoading(view, url);
            }
        } else {
            return true;
        }
    }
}
