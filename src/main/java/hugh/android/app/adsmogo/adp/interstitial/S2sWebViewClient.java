/*
 * Web view client for a server-side ad page that decides when the ad has loaded and what a link
 * press does. With no JavaScript-counted images, the load completes when the page finishes.
 * Otherwise the page signals each image through callback URLs, and success is sent once
 * loadedImageCount reaches jsImageCount, failure on the first error. Other links go through
 * openUrl, but when both the entity and the ration enable cc, the last recorded touch must lie
 * inside the view's bounds minus its margins.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import hugh.android.app.adsmogo.display.NativeWebView;
import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;
import hugh.android.app.adsmogo.util.L;

final class S2sWebViewClient extends WebViewClient {

    private AdsmogoS2sAdapter adapter;

    S2sWebViewClient(AdsmogoS2sAdapter s2sadapter) {
        adapter = s2sadapter;
    }

    public final void onPageFinished(WebView webview, String s) {
        // When images are expected, this does nothing, and success comes only from the load
        // callbacks.
        if (adapter.jsImageCount <= 0) {
            L.d("AdsMOGO SDK", "s2s succeed");
            adapter.sendResult(true, webview);
        }
    }

    public final void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        // A JS count is sent at page start only when the entity exists, its status is 1 and the
        // configuration has JS counting on.
        if (adapter.s2sEntity != null && adapter.s2sEntity.getStatus() == 1 && adapter.configData.getIsJsCount())
            adapter.sendJsCount();
        if (adapter.adView != null && (adapter.adView instanceof NativeWebView)) {
            ((NativeWebView) adapter.adView).bridge.reportPageStarted(webview);
        }
    }

    public final void onReceivedError(WebView webview, int i, String s, String s1) {
        if (adapter.adView != null && (adapter.adView instanceof NativeWebView))
            ((NativeWebView) adapter.adView).bridge.reportLoadError(s);
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        // The prefix is callbackUrlFormat filled with three fixed strings. Any URL starting with
        // it is a signal from the page, never a navigation.
        if (s.startsWith(String.format(adapter.callbackUrlFormat, new Object[]{
                "adsmogo", "www", "adsmogo"
        }))) {
            if (adapter.jsImageCount > 0) {
                if (s.equals((new StringBuilder()).append(String.format(adapter.callbackUrlFormat, new Object[]{
                        "adsmogo", "www", "adsmogo"
                })).append("?action=load").toString())) {
                    // Each "?action=load" adds one; for example, with jsImageCount 3, the third
                    // load reaches 3 and sends success.
                    adapter.loadedImageCount = 1 + adapter.loadedImageCount;
                    if (adapter.loadedImageCount >= adapter.jsImageCount) {
                        L.d("AdsMOGO SDK", "s2s succeed");
                        adapter.sendResult(true, webview);
                    }
                } else if (s.equals((new StringBuilder()).append(String.format(adapter.callbackUrlFormat, new Object[]{
                        "adsmogo", "www", "adsmogo"
                })).append("?action=error").toString())) {
                    L.e("AdsMOGO SDK", "s2s img err");
                    // A single "?action=error" reports failure with a null view, however many
                    // images have already loaded.
                    adapter.sendResult(false, null);
                } else {
                    L.e("AdsMOGO SDK", (new StringBuilder()).append("nonsupport url:").append(s).toString());
                }
            } else {
                L.e("AdsMOGO SDK", "s2s shouldOverrideUrlLoading err:adsmogoJs<=0");
            }
        } else {
            if (adapter.s2sEntity != null && adapter.s2sEntity.isCc()) {
                // The URL is stored as clickUrl before the ration check, so it is kept even when
                // the ration has cc off, in which case nothing is opened.
                adapter.clickUrl = s;
                if (adapter.getRation().isCc) {
                    // Margin defaults are 32 on the left and right and 10 on the top and below. A
                    // cc value that is empty, equal to "cc" or has fewer than four comma parts
                    // keeps them, and a parse error resets all four.
                    int below = 10;
                    int right = 32;
                    int left;
                    int top;
                    try {
                        if (adapter.s2sEntity != null && !TextUtils.isEmpty(adapter.s2sEntity.getCc()) && !adapter.s2sEntity.getCc().equals("cc")) {
                            String parts[] = adapter.s2sEntity.getCc().split(",");
                            if (parts.length > 3) {
                                left = Integer.parseInt(parts[0]);
                                top = Integer.parseInt(parts[1]);
                                right = Integer.parseInt(parts[2]);
                                below = Integer.parseInt(parts[3]);
                            } else {
                                below = 10;
                                left = 32;
                                top = 10;
                            }
                        } else {
                            left = 32;
                            top = 10;
                        }
                    } catch (Exception e) {
                        L.i("AdsMOGO SDK", (new StringBuilder()).append("get xy err:").append(e).toString());
                        below = 10;
                        left = 32;
                        right = 32;
                        top = 10;
                    }
                    int leftPx = AdsmogoScreenCalc.convertToScreenPixels(left, adapter.context);
                    int topPx = AdsmogoScreenCalc.convertToScreenPixels(top, adapter.context);
                    int rightPx = AdsmogoScreenCalc.convertToScreenPixels(right, adapter.context);
                    int belowPx = AdsmogoScreenCalc.convertToScreenPixels(below, adapter.context);
                    L.i("AdsMOGO SDK", (new StringBuilder()).append("ad onTouch , touchX:").append(adapter.touchX).append(",touchY:").append(adapter.touchY).append(",left\uFF1A").append(leftPx).append(",top:").append(topPx).append(",right:").append(rightPx).append(",below:").append(belowPx).toString());
                    // The touch point is the one the adapter recorded earlier, checked against
                    // viewWidth and viewHeight. For example, with a 320 by 50 view and margins
                    // that convert to 64, 20, 64 and 20, only x from 64 to 256 and y from 20 to 30
                    // count as a click.
                    if (adapter.touchX >= (float) leftPx && adapter.touchX <= (float) (adapter.viewWidth - rightPx) && adapter.touchY >= (float) topPx && adapter.touchY <= (float) (adapter.viewHeight - belowPx)) {
                        if (adapter.coverView != null && adapter.coverView.getVisibility() == View.VISIBLE && adapter.coverView != null) {
                            AdsmogoS2sAdapter.handleOutsideTouch(adapter, 0, 0);
                            // While the cover view shows, an inside press goes to
                            // handleOutsideTouch at 0,0 and returns at once without opening the
                            // link.
                            return true;
                        } else {
                            if (adapter.adView instanceof NativeWebView)
                                ((NativeWebView) adapter.adView).bridge.reportClick((new StringBuilder()).append(adapter.touchX).append(",").append(adapter.touchY).toString(), adapter.s2sEntity.getSid(), (new StringBuilder()).append("").append(adapter.s2sEntity.getType()).toString(), "1");
                            // The click point is saved on the ration, truncated to whole pixels,
                            // before openUrl runs.
                            adapter.getRation().cc = (new StringBuilder()).append("/0?cp=").append((int) adapter.touchX).append(",").append((int) adapter.touchY).append("&").toString();
                            AdsmogoS2sAdapter.openUrl(adapter, s);
                        }
                    } else {
                        AdsmogoS2sAdapter.handleOutsideTouch(adapter, (int) adapter.touchX, (int) adapter.touchY);
                    }
                }
            } else {
                AdsmogoS2sAdapter.openUrl(adapter, s);
            }
        }
        // True is returned on every path, so the web view never loads a URL by itself.
        return true;
    }
}
