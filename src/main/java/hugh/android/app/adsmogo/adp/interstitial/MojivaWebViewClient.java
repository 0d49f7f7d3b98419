/*
 * WebView callback for the banner. A finished page reports success to the adapter with its stored
 * HTML, and each link the page would follow is opened outside the ad view instead. The in-app
 * browser screen is tried first, with the adapter placed in the shared click map under this
 * client's toString() key, which also goes into the intent extras. If that throws, the entry is
 * removed, a VIEW intent is tried and the click is reported; a second failure is only logged.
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
final class MojivaWebViewClient extends WebViewClient {
    
    private MojivaAdapter adapter;
    
    private MojivaWebViewClient(MojivaAdapter adapter) {
        this.adapter = adapter;
    }

    MojivaWebViewClient(MojivaAdapter adapter, byte unused) {
        this(adapter);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        adapter.onLoadResult(true, adapter.html);
    }


    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // True is returned on every path, so the ad view never navigates, even when no context or
        // URL is available and nothing opens.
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
					// The message logs the first launch error, and the click is not reported when
					// both launches fail.
					L.e("AdsMOGO SDK", "mojiva open err:"+e);
				}
            }
        }
        return true;
    }

}
