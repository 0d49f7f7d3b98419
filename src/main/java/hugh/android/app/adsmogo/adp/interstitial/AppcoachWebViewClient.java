/*
 * Web view client for an interstitial adapter. A finished page is reported through
 * handlePageFinished with true. Each link is opened in AdsmogoWebView, falling back to a plain
 * view intent, and an interstitial click is counted after whichever start succeeds.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import hugh.android.app.adsmogo.display.AdsmogoWebView;
import hugh.android.app.adsmogo.util.L;

final class AppcoachWebViewClient extends WebViewClient {

    private AppcoachSInterstitalAdapter adapter;

    AppcoachWebViewClient(AppcoachSInterstitalAdapter appcoachsinterstitaladapter) {
        adapter = appcoachsinterstitaladapter;
    }

    public final void onPageFinished(WebView webview, String s) {
        AppcoachSInterstitalAdapter.handlePageFinished(adapter, true);
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        try {
            Intent intent = new Intent(adapter.activity, AdsmogoWebView.class);
            Bundle bundle = new Bundle();
            bundle.putString("link", s);
            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);
            // The count comes after startActivity, so a start that throws skips it and the
            // fallback counts instead. If both starts fail, only the first error is logged and no
            // click is counted.
            adapter.sendInterstitialClickCount();
        } catch (Exception exception) {
            try {
                Intent viewIntent = new Intent();
                viewIntent.setAction("android.intent.action.VIEW");
                viewIntent.setData(Uri.parse(s));
                adapter.activity.startActivity(viewIntent);
                adapter.sendInterstitialClickCount();
            } catch (Exception exception1) {
                L.e("AdsMOGO SDK", (new StringBuilder()).append("Appcoach open err:").append(exception).toString());
            }
        }
        return true;
    }
}
