/*
 * Opens a link tapped inside the AdSame ad WebView. It first tries the SDK's in-app browser
 * activity and falls back to a system VIEW intent. Before starting the browser, the adapter is
 * stored in the click singleton's map under this client's toString() key, and that key is passed
 * as the "sendClickSingleton" extra so the browser can find the adapter. On fallback the key is
 * removed again and the ad is finished.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import hugh.android.app.adsmogo.controller.AdsmogoSendClickSingleton;
import hugh.android.app.adsmogo.display.AdsmogoWebView;
import hugh.android.app.adsmogo.util.L;

final class AdsameClickWebClient extends WebViewClient {
    private AdsameApiAdapter adapter;

    private AdsameClickWebClient(AdsameApiAdapter adapter) {
        this.adapter = null;
        this.adapter = adapter;
    }

    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // A null context or an empty URL skips all handling, but true is still returned.
        if (this.adapter.context != null && !TextUtils.isEmpty(url)) {
            AdsmogoSendClickSingleton.getInstance();
            String tag = this.toString();
            try {
                Intent i = new Intent(this.adapter.context, AdsmogoWebView.class);
                Bundle bundle = new Bundle();
                bundle.putString("link", url);
                AdsmogoSendClickSingleton.getAdapterMap().put(tag, this.adapter);
                bundle.putString("sendClickSingleton", tag);
                i.putExtras(bundle);
                this.adapter.context.startActivity(i);
            } catch (Exception e) {
                try {
                    // The browser activity never started, so its map entry is dropped before
                    // trying the system viewer.
                    AdsmogoSendClickSingleton.getAdapterMap().remove(tag);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    this.adapter.context.startActivity(intent);
                    this.adapter.finishAd();
                } catch (Exception e1) {
                    L.e("AdsMOGO SDK", "AdSame open err:" + e);
                }
            }
        }
        // Always true, so the WebView itself never navigates away from the ad page.
        return true;
    }

    /**
     * The byte argument is ignored; this constructor only gives package classes access to the
     * private one.
     */
    AdsameClickWebClient(AdsameApiAdapter adapter, byte b) {
        this(adapter);
    }
}
