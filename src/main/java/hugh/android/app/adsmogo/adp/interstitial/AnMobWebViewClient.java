/*
 * Web view client for an adapter's ad page. A finished load is reported as success through
 * handleLoadResult. Every link the page opens is intercepted: its click URL is reported, and the
 * link is opened in AdsmogoWebView or, if that fails, by any app that handles a view intent.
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

final class AnMobWebViewClient extends WebViewClient {

    private AnMobAPIAdapter adapter;

    AnMobWebViewClient(AnMobAPIAdapter anmobapiadapter) {
        adapter = anmobapiadapter;
    }

    public final void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
        AnMobAPIAdapter.handleLoadResult(adapter, true, webview);
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        // With no activity or an empty URL nothing is opened, but true is still returned, so the
        // web view never navigates by itself.
        if (adapter.activity != null && !TextUtils.isEmpty(s)) {
            if (adapter.adResponse != null) {
                adapter.reportClickUrl(adapter.adResponse.clickUrl);
            }
            AdsmogoSendClickSingleton.getInstance();
            // The client's own toString is the key under which the adapter is stored in the shared
            // map, and the same key goes into the bundle under sendClickSingleton.
            String s1 = toString();
            Intent intent;
            try {
                intent = new Intent(adapter.activity, AdsmogoWebView.class);
                Bundle bundle = new Bundle();
                bundle.putString("link", s);
                AdsmogoSendClickSingleton.getAdapterMap().put(s1, adapter);
                bundle.putString("sendClickSingleton", s1);
                intent.putExtras(bundle);
                adapter.activity.startActivity(intent);

            } catch (Exception exception) {
                try {
                    // When the in-app screen cannot start, the map entry is removed, and the click
                    // is counted here with sendClickCount only after the view intent has started.
                    AdsmogoSendClickSingleton.getAdapterMap().remove(s1);
                    intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(s));
                    adapter.activity.startActivity(intent);
                    adapter.sendClickCount();
                } catch (Exception exception1) {
                    L.e("AdsMOGO SDK", (new StringBuilder()).append("AdSame open err:").append(exception).toString());
                }
            }

        }
        return true;
    }

}
