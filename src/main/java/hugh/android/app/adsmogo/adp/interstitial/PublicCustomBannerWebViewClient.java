/*
 * Watches page loads in a custom ad's WebView and turns them into adapter callbacks. These are
 * load success for type-6 content, early success when JS counting is on, start and error reports
 * to the bridge of a NativeWebView, and click handling when the page tries to navigate.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import hugh.android.app.adsmogo.display.NativeWebView;

final class PublicCustomBannerWebViewClient extends WebViewClient {
    private PublicCustomAdapter adapter;

    private PublicCustomBannerWebViewClient(PublicCustomAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is ignored; this only forwards to the private constructor.
     */
    PublicCustomBannerWebViewClient(PublicCustomAdapter publicCustomAdapter, byte b) {
        this(publicCustomAdapter);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Only content of type 6 treats a finished page as a successful load.
        if (this.adapter.publicCustom.type == 6) {
            this.adapter.notifyRequestResult(true, this.adapter.adView);
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // With JS counting enabled, the request is reported as succeeded as soon as the page
        // starts, before it has finished loading.
        if (this.adapter.publicCustom != null && this.adapter.adConfig.getIsJsCount()) {
            this.adapter.notifyRequestSucceed();
        }
        if (this.adapter.adView != null && (this.adapter.adView instanceof NativeWebView)) {
            ((NativeWebView) this.adapter.adView).bridge.reportPageStarted(view);
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (this.adapter.adView != null && (this.adapter.adView instanceof NativeWebView)) {
            ((NativeWebView) this.adapter.adView).bridge.reportLoadError(description);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // For ad type 16, a navigation attempt from content that is not type 6 is treated as a
        // user click.
        if (this.adapter.adConfig.getAdType() == 16 && this.adapter.publicCustom != null && this.adapter.publicCustom.type != 6) {
            this.adapter.handleClick();
        }
        // Returning true stops the WebView from navigating to any URL itself, so each link tap is
        // either handled above or dropped.
        return true;
    }
}
