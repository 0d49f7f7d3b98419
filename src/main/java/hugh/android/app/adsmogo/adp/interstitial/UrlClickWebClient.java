/*
 * Web client for the AXdXuXu ad. When the page finishes, it reports success and submits page event
 * "1". On any navigation it submits event "2" and runs the entity's click action from clicktype
 * and clickcontent, ignoring the URL the WebView asked for. Type "1" opens the in-app browser,
 * falling back to a VIEW intent. Type "2" downloads an APK through UpdateService, optionally after
 * a confirmation dialog. Type "3" opens the dialer, and type "4" composes an SMS.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import hugh.android.app.adsmogo.controller.AdsmogoSendClickSingleton;
import hugh.android.app.adsmogo.controller.service.UpdateService;
import hugh.android.app.adsmogo.display.AdsmogoWebView;
import hugh.android.app.adsmogo.util.L;
import hugh.android.app.adsmogo.util.TaskScheduler;

final class UrlClickWebClient extends WebViewClient {
    /**
     * Package-visible so DownloadDialogListener can reach the adapter.
     */
    final AXdXuXuAdapter adapter;

    private UrlClickWebClient(AXdXuXuAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onPageFinished(WebView webView, String url) {
        // Both the entity and the config are required. Success is reported only when a scheduler
        // exists, so without one no result is sent from here.
        if (this.adapter.adEntity == null || this.adapter.adConfig == null) {
            return;
        }
        TaskScheduler scheduler = this.adapter.adConfig.getScheduler();
        if (scheduler != null) {
            this.adapter.notifyResult(true, webView);
            scheduler.submit(new PageEventRunnable(this.adapter, "1"));
        }
    }

    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        TaskScheduler scheduler = this.adapter.adConfig.getScheduler();
        if (scheduler != null) {
            // Event "2" is submitted before any click handling, even when the entity turns out to
            // be null.
            scheduler.submit(new PageEventRunnable(this.adapter, "2"));
        }
        if (this.adapter.adEntity != null) {
            // The requested URL is replaced by the entity's click content; every later branch uses
            // this value.
            url = this.adapter.adEntity.getClickcontent();
            String ctype = this.adapter.adEntity.getClicktype();
            // An empty type, empty content or null context ends with no action, still returning
            // true.
            if (!(TextUtils.isEmpty(ctype) || TextUtils.isEmpty(url) || this.adapter.context == null)) {
                if (ctype.equals("1")) {
                    AdsmogoSendClickSingleton.getInstance();
                    String tag = this.toString();
                    try {
                        // Registered before the browser starts so it can look up the adapter by
                        // the tag; removed again if starting fails.
                        AdsmogoSendClickSingleton.getAdapterMap().put(tag, this.adapter);
                        Intent i = new Intent(this.adapter.context, AdsmogoWebView.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("link", url);
                        bundle.putString("sendClickSingleton", tag);
                        i.putExtras(bundle);
                        this.adapter.context.startActivity(i);
                    } catch (Exception e) {
                        try {
                            AdsmogoSendClickSingleton.getAdapterMap().remove(tag);
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url));
                            this.adapter.context.startActivity(intent);
                            this.adapter.finishAd();
                        } catch (Exception e1) {
                            L.e("AdsMOGO SDK", "open err:" + e);
                        }
                    }
                } else if (ctype.equals("2")) {
                    // In the dialog path finishing the ad is left to DownloadDialogListener, and
                    // cancelling leaves it open.
                    if (this.adapter.adConfig.getDownloadIsShowDialog()) {
                        String title;
                        String messgae;
                        String okText;
                        String cancleText;
                        // Country code "cn", compared case-insensitively, gives Chinese texts; any
                        // other code gives English.
                        if (this.adapter.region.getCountryCode().equalsIgnoreCase("cn")) {
                            title = "提示";
                            messgae = "确定要下载吗?";
                            okText = "确认";
                            cancleText = "取消";
                        } else {
                            title = "Message";
                            messgae = "Are you sure you want to download?";
                            okText = "OK";
                            cancleText = "Cancel";
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
                        builder.setMessage(messgae).setTitle(title)
                                .setPositiveButton(okText, new DownloadDialogListener(this, url))
                                .setNegativeButton(cancleText, new CancelDialogListener());
                        builder.create();
                        builder.show();
                    } else {
                        try {
                            Intent service = new Intent(this.adapter.context, UpdateService.class);
                            service.putExtra("mogo_title", "APK");
                            service.putExtra("mogo_link", url);
                            service.putExtra("isAXdXuXu", true);
                            // A null or empty uuids array throws here, and the catch below then
                            // opens the URL with a VIEW intent instead.
                            service.putExtra("uuid", this.adapter.uuids[0]);
                            service.putExtra("reqid", this.adapter.adEntity.getReqid());
                            service.putExtra("adid", this.adapter.adEntity.getAdid());
                            this.adapter.context.startService(service);
                        } catch (Exception e) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url));
                            this.adapter.context.startActivity(intent);
                        }
                        // Finishes the ad after either the service or the fallback path.
                        this.adapter.finishAd();
                    }
                } else if (ctype.equals("3")) {
                    try {
                        // The content is used as the phone number; the new-task flag lets the
                        // dialer start from a non-Activity context.
                        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.adapter.context.startActivity(intent);
                        this.adapter.finishAd();
                    } catch (Exception e) {
                        L.e("AdsMOGO SDK", "Can't call");
                    }
                } else if (ctype.equals("4")) {
                    try {
                        // Content is "number,body". Example: "12345,hi" sends to smsto:12345 with
                        // body "hi". In "12345,a,b" the body is only "a". Fewer than two parts
                        // does nothing and leaves the ad open.
                        String[] arr_url = url.split(",");
                        if (arr_url.length >= 2) {
                            Intent messageIntent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + arr_url[0]));
                            messageIntent.putExtra("sms_body", arr_url[1]);
                            this.adapter.context.startActivity(messageIntent);
                            this.adapter.finishAd();
                        }
                    } catch (Exception e) {
                        L.e("AdsMOGO SDK", "Cannot send a message");
                    }
                }
            }
        }
        // Always true, so the WebView never follows the link itself.
        return true;
    }

    UrlClickWebClient(AXdXuXuAdapter adapter, byte b) {
        this(adapter);
    }
}
