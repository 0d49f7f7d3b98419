/*
 * WebView callback for the banner. It reports success with the stored HTML when a page finishes.
 * Instead of following any link the page loads, it opens the click URL stored on the parsed ad. A
 * click type ending in "inapp" opens the in-app browser screen, with the adapter registered in the
 * shared click map under this client's toString() key. Any other click type, or a failed in-app
 * launch, goes to a VIEW intent and reports the click to the adapter.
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

/**
 * WebViewClient 用来处理超链接等跳转界面的点击事件
 */
final class MobFoxWebViewClient extends WebViewClient {
    
    private MobFoxBannerApiAdapter adapter;
    
    private MobFoxWebViewClient(MobFoxBannerApiAdapter adapter) {
        this.adapter = adapter;
    }

    MobFoxWebViewClient(MobFoxBannerApiAdapter adapter, byte unused) {
        this(adapter);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        adapter.onLoadResult(true, adapter.html);
    }


    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The url argument is ignored and the target comes from adapter.ad, so every link in the
        // page leads to the same click URL. Without a context, a parsed ad or a click URL nothing
        // opens, yet true is still returned.
        if(adapter.context != null && adapter.ad != null && !TextUtils.isEmpty(adapter.ad.getClickurl())){
            // endsWith means any click type ending in inapp qualifies; getClicktype() must not be
            // null here.
            if(adapter.ad.getClicktype().endsWith("inapp")){
                AdsmogoSendClickSingleton.getInstance();
                String sendClickSingleton = toString();
                try {
                    Intent intent = new Intent(adapter.context, AdsmogoWebView.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("link", adapter.ad.getClickurl());
                    AdsmogoSendClickSingleton.getAdapterMap().put(sendClickSingleton, adapter);
                    bundle.putString("sendClickSingleton", sendClickSingleton);
                    intent.putExtras(bundle);
                    adapter.context.startActivity(intent);
                } catch (Exception e) {
                    // Removing the entry stops the map from holding the adapter after the in-app
                    // screen failed to start; this fallback has no catch, so a second failure
                    // propagates out of the callback.
                    AdsmogoSendClickSingleton.getAdapterMap().remove(sendClickSingleton);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(adapter.ad.getClickurl());
                    intent.setData(uri);
                    adapter.context.startActivity(intent);
                    adapter.onClickHandled();
                }
            }else{
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(adapter.ad.getClickurl());
                intent.setData(uri);
                adapter.context.startActivity(intent);
                adapter.onClickHandled();
            }
        }
        return true;
    }

}
