/*
 * Runnable that builds the adapter's ad web view and fills it with one linked image. It creates
 * the WebView from the adapter's activity, attaches the matching client so page and link events
 * return to the adapter, enables JavaScript and clears the background. With both an image URL and
 * a click URL it loads generated HTML; otherwise it logs and reports failure through
 * handleLoadFailed.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import hugh.android.app.adsmogo.model.obj.Appcoach;
import hugh.android.app.adsmogo.util.L;

import java.lang.reflect.Method;

final class AppcoachWebViewLoader implements Runnable {

    private AppcoachSInterstitalAdapter adapter;
    private Appcoach appcoach;

    public AppcoachWebViewLoader(AppcoachSInterstitalAdapter appcoachsinterstitaladapter, Appcoach appcoachAd) {
        adapter = appcoachsinterstitaladapter;
        appcoach = appcoachAd;
    }

    public final void run() {
        adapter.webView = new WebView(adapter.activity);
        adapter.webView.setWebViewClient(new AppcoachWebViewClient(adapter));
        adapter.webView.getSettings().setJavaScriptEnabled(true);
        adapter.webView.getSettings().setDefaultTextEncodingName("UTF-8");
        adapter.webView.setScrollBarStyle(0x2000000);
        // On API 11 and later the view is switched to software layer rendering. Any failure of
        // that reflective call is ignored, and the transparent background is still set.
        if (Build.VERSION.SDK_INT >= 11) {
            // setLayerType is looked up by reflection so older SDKs still load this class
            try {
                Class webViewClass = adapter.webView.getClass();
                Class paramTypes[] = new Class[2];
                paramTypes[0] = Integer.TYPE;
                paramTypes[1] = Paint.class;
                Method method = webViewClass.getMethod("setLayerType", paramTypes);
                WebView webview = adapter.webView;
                Object args[] = new Object[2];
                // The layer constant is read from View at run time rather than compiled in.
                int layerType = View.class.getField("LAYER_TYPE_SOFTWARE").getInt(View.class);
                args[0] = Integer.valueOf(layerType);
                args[1] = null;
                method.invoke(webview, args);
            } catch (Exception exception) {
            }
            adapter.webView.setBackgroundColor(0);
        } else {
            adapter.webView.setBackgroundColor(0);
        }
        if (appcoach != null && !TextUtils.isEmpty(appcoach.getImgeUrl()) && !TextUtils.isEmpty(appcoach.getClickUrl())) {
            // Both URLs are HTML-encoded before they go into the href and src attributes. The
            // anchor targets _top, the image fills 100% of the page in both directions, and all
            // padding and margins are zeroed.
            String html = (new StringBuilder()).append("<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><style type='text/css'>*{padding:0px;margin:0px;} a:link{text-decoration:none;}</style>").append("<a href=\"").append(TextUtils.htmlEncode(appcoach.getClickUrl())).append("\" target=\"_top\" style=\"text-decoration:none;\">").append("<img border=\"0\" src=\"").append(TextUtils.htmlEncode(appcoach.getImgeUrl())).append("\" width=\"100%\" height=\"100%\" /></a>").toString();
            // The markup is loaded as data in UTF-8 with no base URL.
            adapter.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } else {
            L.e("AdsMOGO SDK", "DisplayAdRunnable appcoach is null");
            AppcoachSInterstitalAdapter.handleLoadFailed(adapter, false);
        }
    }
}
