/*
 * WebView callback for the banner. When a page finishes, it reports success to the adapter with
 * the stored HTML. Each link the page tries to follow is kept out of the ad view and opened in the
 * in-app browser screen instead. The adapter is registered in the shared click map under this
 * client's toString() key, which also travels in the intent extras. If starting that screen
 * throws, the entry is removed and a VIEW intent is tried, and any second failure is only logged.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import hugh.android.app.adsmogo.display.AdsmogoWebView;
import hugh.android.app.adsmogo.controller.AdsmogoSendClickSingleton;
import hugh.android.app.adsmogo.util.L;

/**
 * WebViewClient 用来处理超链接等跳转界面的点击事件
 */
final class LeadboltWebViewClient extends WebViewClient {
    
    private LeadboltAdapter adapter;
    
    private LeadboltWebViewClient(LeadboltAdapter adapter) {
        this.adapter = adapter;
    }

    LeadboltWebViewClient(LeadboltAdapter adapter, byte unused) {
        this(adapter);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // This is the success path for the request task, which itself reports only failures; it
        // fires on each finished page load.
        adapter.onLoadResult(true, adapter.html);
    }


    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // With no context or an empty URL nothing is opened, but true is still returned so the ad
        // view does not navigate.
        if(adapter.context != null && !TextUtils.isEmpty(url)){
            AdsmogoSendClickSingleton.getInstance();
            String sendClickSingleton = toString();
            try {
                Intent intent = new Intent(adapter.context, AdsmogoWebView.class);
                Bundle bundle = new Bundle();
                bundle.putString("link", url);
                AdsmogoSendClickSingleton.getAdapterMap().put(sendClickSingleton, adapter);
                bundle.putString("sendClickSingleton", sendClickSingleton);
                intent.putExtras(bundle);
                adapter.context.startActivity(intent);
            } catch (Exception e) {
                try {
                    AdsmogoSendClickSingleton.getAdapterMap().remove(sendClickSingleton);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    adapter.context.startActivity(intent);
                    adapter.onClickHandled();
                } catch (Exception ex) {
                    // Both launches failed: only a log line is written and the click is not
                    // reported.
                    L.e("AdsMOGO SDK", "Leadbolt open err:"+e);
                }
            }
        }
        return true;
    }

}
