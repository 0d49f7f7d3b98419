/*
 * Handles the confirm button of an install prompt. It starts the app download for the custom ad,
 * then counts the click, reports it with the ration type and runs the repeated-app check.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.app.Activity;
import android.content.DialogInterface;

import hugh.android.app.adsmogo.util.AdsmogoUtilTool;

import java.util.List;

final class PublicCustomInstallClickListener implements DialogInterface.OnClickListener {
    private PublicCustomInterstitialAdapter adapter;
    private List pathList;

    PublicCustomInstallClickListener(PublicCustomInterstitialAdapter adapter, List list) {
        this.adapter = adapter;
        this.pathList = list;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity;
        try {
            // Any failure while following the config and activity references, such as a null link
            // in the chain, leaves activity null and makes the click do nothing.
            activity = this.adapter.adsMogoConfigInterfaceReference.get().getActivityReference().get();
        } catch (Exception e) {
            activity = null;
        }
        if (activity != null) {
            // Passes the ad's promptInstall, link, appName and cpa fields, plus the path list
            // given at construction.
            AdsmogoUtilTool.startDownload(this.adapter.publicCustom.promptInstall, this.adapter.publicCustom.link, this.adapter.publicCustom.appName, activity, this.adapter.publicCustom.cpapkg, this.adapter.publicCustom.cpaiurl, this.adapter.publicCustom.cparurl, this.adapter.publicCustom.cpadurl, this.pathList);
            this.adapter.sendClickCount();
            PublicCustomInterstitialAdapter.reportClick(this.adapter, this.adapter.getRation().type);
            this.adapter.checkAppRepeated();
        }
    }
}
