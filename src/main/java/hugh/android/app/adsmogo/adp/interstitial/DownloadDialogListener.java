/*
 * Positive-button handler for the download confirmation dialog built by UrlClickWebClient. It
 * starts UpdateService to download the URL, passing the first uuid plus the entity's reqid and
 * adid. If that throws, it opens the URL with a VIEW intent instead, and then finishes the ad.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import hugh.android.app.adsmogo.controller.service.UpdateService;
import hugh.android.app.adsmogo.util.L;

final class DownloadDialogListener implements DialogInterface.OnClickListener {
    private UrlClickWebClient client = null;
    private String url = null;

    DownloadDialogListener(UrlClickWebClient par, String url) {
        this.client = par;
        this.url = url;
    }

    public final void onClick(DialogInterface dialog, int id) {
        try {
            // Needs at least one uuid and a non-null entity. Otherwise nothing is started and the
            // ad stays open.
            if (!(this.client.adapter.uuids == null || this.client.adapter.uuids.length < 1 || this.client.adapter.adEntity == null)) {
                try {
                    Intent service = new Intent(this.client.adapter.context, UpdateService.class);
                    service.putExtra("mogo_title", "APK");
                    service.putExtra("mogo_link", this.url);
                    service.putExtra("isAXdXuXu", true);
                    service.putExtra("uuid", this.client.adapter.uuids[0]);
                    service.putExtra("reqid", this.client.adapter.adEntity.getReqid());
                    service.putExtra("adid", this.client.adapter.adEntity.getAdid());
                    this.client.adapter.context.startService(service);
                } catch (Exception e) {
                    // Any failure starting the service falls back to letting the system open the
                    // URL.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(this.url));
                    this.client.adapter.context.startActivity(intent);
                }
                // Runs after either the service path or the fallback.
                this.client.adapter.finishAd();
            }
        } catch (Exception e2) {
            // Reached when the fallback startActivity also throws, or when the guard itself fails.
            L.e("AdsMOGO SDK", "adsmogo not UpdateService");
        }
    }
}
