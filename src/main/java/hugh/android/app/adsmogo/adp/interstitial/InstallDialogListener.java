/*
 * Dialog click handler that starts the app download for the current ad and then records an ad
 * click. It passes the entity's install fields, the stored key and the URL list to the download,
 * and reports install action 2 to a NativeWebView bridge.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.content.DialogInterface;

import hugh.android.app.adsmogo.display.NativeWebView;
import hugh.android.app.adsmogo.util.AdsmogoUtilTool;

import java.util.List;

final class InstallDialogListener implements DialogInterface.OnClickListener {
    private AdsmogoS2sAdapter adapter;
    private String downloadKey;
    private List urls;

    InstallDialogListener(AdsmogoS2sAdapter adapter2, String downloadKey2, List urls2) {
        this.adapter = adapter2;
        this.downloadKey = downloadKey2;
        this.urls = urls2;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // s2sEntity is read at click time, so the entity must still be set when the user taps.
        AdsmogoUtilTool.startDownload(this.adapter.s2sEntity.getPromptInstall(), this.downloadKey, this.adapter.s2sEntity.getTitle(), this.adapter.context, this.adapter.s2sEntity.getPkg(), this.adapter.s2sEntity.getIurl(), this.adapter.s2sEntity.getRurl(), this.adapter.s2sEntity.getDurl(), this.urls);
        // The bridge report is skipped when adView is null or not a NativeWebView; onAdClicked
        // runs either way.
        if (!(this.adapter.adView == null || !(this.adapter.adView instanceof NativeWebView))) {
            ((NativeWebView) this.adapter.adView).bridge.reportInstallAction(2);
        }
        this.adapter.onAdClicked();
    }
}
