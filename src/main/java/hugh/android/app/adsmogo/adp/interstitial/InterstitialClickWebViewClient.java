/*
 * WebView callback for an interstitial ad page. When a page finishes loading, it notifies the
 * adapter for one ad type. It stops every link from loading inside the ad view and, while an
 * Activity is still available, opens the link elsewhere. Clicks go to the in-app browser screen:
 * the adapter is registered in the shared click map under this client's toString() key, and the
 * same key is passed in the intent extras. If that launch throws, the key is removed and the URL
 * goes to the system VIEW handler.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import hugh.android.app.adsmogo.display.AdsmogoWebView;
import hugh.android.app.adsmogo.controller.AdsmogoSendClickSingleton;

import java.lang.ref.WeakReference;

/**
 * WebViewClient 用来处理超链接等跳转界面的点击事件
 */
final class InterstitialClickWebViewClient extends WebViewClient {
    
    private LmMobInterstitialAdapter adapter;
    
    private InterstitialClickWebViewClient(LmMobInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    InterstitialClickWebViewClient(LmMobInterstitialAdapter adapter, byte unused) {
        this(adapter);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);

        // Only ads whose type is 128 trigger the submit-button callback after loading; other types
        // do nothing extra here.
        if (adapter.adEntity.getAdType() == 128) {
            adapter.onInterface_subbtn_onclick();
        }
    }


    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        
        // Both early exits return true, so the link never loads inside the ad view even when no
        // Activity is left to open it, and the click is dropped.
        WeakReference<Activity> atyReference = adapter.helper.getActivityReference();
        if (null == atyReference) {
            return true;
        }
        Activity activity = atyReference.get();
        if (null == activity) {
            return true;
        }
        
        if(activity != null){
            AdsmogoSendClickSingleton.getInstance();
            String sendClickSingleton = toString();
            try {
                Intent intent = new Intent(activity, AdsmogoWebView.class);
                Bundle bundle = new Bundle();
                bundle.putString("link", url);
                // The adapter is stored in the map before the activity starts, under the same key
                // that is placed in the bundle.
                AdsmogoSendClickSingleton.getAdapterMap().put(sendClickSingleton, adapter);
                bundle.putString("sendClickSingleton", sendClickSingleton);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } catch (Exception e) {
                // The registration is undone so a failed launch leaves no entry behind; then the
                // URL is opened through a VIEW intent and the click is reported directly.
                AdsmogoSendClickSingleton.getAdapterMap().remove(sendClickSingleton);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                activity.startActivity(intent);
                adapter.onClickHandled();
            }
        }
        return true;
    }

}
