/*
 * Builds the AdSame ad's WebView on the thread it is posted to; AdsameRequestRunnable posts it to
 * the host view's handler. It loads a small inline HTML page: a link wrapping a 320x50 image. The
 * image's onload and onerror events call into the adapter through the JavaScript interface
 * registered as "javaScriptInterface". The new WebView is stored on the adapter, and
 * AdsameClickWebClient handles taps on the link.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.text.TextUtils;
import android.webkit.WebView;

import hugh.android.app.adsmogo.util.L;

final class AdsameDisplayRunnable implements Runnable {
    private AdsameApiAdapter adapter;

    private AdsameDisplayRunnable(AdsameApiAdapter adapter) {
        this.adapter = adapter;
    }

    public final void run() {
        if (this.adapter.context != null) {
            L.i("AdsMOGO SDK", "AdSame API display Ad");
            // A null context leaves the adapter's webView unchanged and reports no result.
            this.adapter.webView = new WebView(this.adapter.context);
            this.adapter.webView.setBackgroundColor(2);
            this.adapter.webView.getSettings().setJavaScriptEnabled(true);
            this.adapter.webView.setHorizontalScrollBarEnabled(false);
            this.adapter.webView.setVerticalScrollBarEnabled(false);
            // The interface name must match the window.javaScriptInterface calls in the generated
            // HTML.
            this.adapter.webView.addJavascriptInterface(new AdsameApiAdapter.MyJavaScriptInterface(this.adapter), "javaScriptInterface");
            this.adapter.webView.setScrollBarStyle(33554432);
            this.adapter.webView.setWebViewClient(new AdsameClickWebClient(this.adapter, (byte) 0));
            // Arguments fill the placeholders in order: link href, width, height, image src. Both
            // URLs pass through encodeAttribute, so quotes in them cannot end the single-quoted
            // attributes.
            String data = String.format("<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><style type='text/css'>*{padding:0px;margin:0px;}</style><a href='%s'><img onerror=\"window.javaScriptInterface.imageOnError();\" onload=\"window.javaScriptInterface.imageOnload();\" width='%s' height='%s' src='%s'></img></a>",
                    new Object[]{encodeAttribute(this.adapter.linkUrl), Integer.valueOf(320), Integer.valueOf(50), encodeAttribute(this.adapter.imageUrl)});
            this.adapter.webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        }
    }

    AdsameDisplayRunnable(AdsameApiAdapter adapter, byte b) {
        this(adapter);
    }

    /**
     * HTML-escapes a value for use inside an attribute. Null stays null, and String.format then
     * writes the text "null".
     */
    private static String encodeAttribute(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }
}
