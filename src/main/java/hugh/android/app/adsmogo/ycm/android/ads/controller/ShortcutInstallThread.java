/*
 * Thread that adds a home-screen shortcut described by a JSON string. run() reads title, icon and
 * url from the JSON and downloads the icon over HTTP on this thread. It then broadcasts the
 * launcher's INSTALL_SHORTCUT intent with the name, the bitmap and an inner intent whose data is
 * the url.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import hugh.android.app.adsmogo.ycm.android.ads.util.HttpUtil;
import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;
import hugh.android.app.adsmogo.ycm.android.ads.util.Utils;

import org.json.JSONObject;

/**
 * 添加桌面快捷方式
 * 
 */
final class ShortcutInstallThread extends Thread {
    private AdBaseController controller;
    private String json;

    ShortcutInstallThread(AdBaseController controller, String json) {
        this.controller = controller;
        this.json = json;
    }

    @Override
    public final void run() {
        try {
            JSONObject jsonOb = new JSONObject(json);
            String title = Utils.getJsonValue(jsonOb, "title");
            String iconUrl = Utils.getJsonValue(jsonOb, "icon");
            String url = Utils.getJsonValue(jsonOb, "url");

            // The download and bitmap decoding happen before anything is broadcast, so a failed
            // fetch means no shortcut at all.
            Bitmap bitmap = Utils.convertStreamToBitmap(HttpUtil.requestGet(iconUrl));
            Uri uri = Uri.parse(url);

            Intent shortcutintent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            // 快捷方式的名称和图标
            shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
            shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);

            // 点击快捷方式后打开的地址
            Intent intent1 = new Intent();
            // The inner intent carries only the parsed url as its data, with no action or
            // component set.
            intent1.setData(uri);
            shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent1);
            // 发送广播
            controller.mContext.sendBroadcast(shortcutintent);
        } catch (Exception e) {
            // Any exception, including bad JSON, stops the whole install and is only logged.
            LogUtil.addErrorLog("addbaseBookmark error:" + e.toString());
        }
    }
}
