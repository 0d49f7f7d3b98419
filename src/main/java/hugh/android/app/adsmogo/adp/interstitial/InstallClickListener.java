/*
 * Dialog button handler that, for any button pressed, starts a download. It passes the custom ad's
 * promptInstall, link, appName, cpapkg, cpaiurl, cparurl and cpadurl values together with the
 * given list. It then records the click, hands the ration type to handleRationType and closes the
 * ad.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.content.DialogInterface;

import hugh.android.app.adsmogo.util.AdsmogoUtilTool;

import java.util.List;

final class InstallClickListener implements android.content.DialogInterface.OnClickListener {

    private PublicCustomAdapter adapter;
    private List list;

    InstallClickListener(PublicCustomAdapter publiccustomadapter, List itemList) {
        adapter = publiccustomadapter;
        list = itemList;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        AdsmogoUtilTool.startDownload(adapter.publicCustom.promptInstall, adapter.publicCustom.link, adapter.publicCustom.appName, adapter.context, adapter.publicCustom.cpapkg, adapter.publicCustom.cpaiurl, adapter.publicCustom.cparurl, adapter.publicCustom.cpadurl, list);
        adapter.recordClick();
        hugh.android.app.adsmogo.adp.interstitial.PublicCustomAdapter.handleRationType(adapter, adapter.getRation().type);
        adapter.closeAd();
    }
}
