/*
 * Web client for the AXdXwXo ad page. It blocks every in-page navigation and reports success when
 * the page finishes. After that, if an ad entity exists, it sends the entity's show beacons on a
 * separate BeaconThread.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdsameWebClient extends WebViewClient {
    final AXdXwXoApiAdapter adapter;

    private AdsameWebClient(AXdXwXoApiAdapter adapter) {
        this.adapter = adapter;
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }

    public final void onPageFinished(WebView view, String url) {
        // Success is reported before the entity check, so it is sent even when no beacons follow.
        this.adapter.notifyResult(true, view);
        if (this.adapter.adEntity != null) {
            new BeaconThread(this).start();
        }
        super.onPageFinished(view, url);
    }

    AdsameWebClient(AXdXwXoApiAdapter adapter, byte b) {
        this(adapter);
    }
}
