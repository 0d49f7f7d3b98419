/*
 * Background thread that reads title, icon and url from a JSON string, downloads the icon over
 * HTTP and broadcasts a launcher install-shortcut intent. Running on its own thread keeps the
 * network fetch off the caller's thread. Any failure, from parsing through the broadcast, is
 * logged with an addbaseBookmark error prefix and dropped.
 */
package hugh.android.app.adsmogo.display;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import hugh.android.app.adsmogo.ycm.android.ads.util.HttpUtil;
import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;
import hugh.android.app.adsmogo.ycm.android.ads.util.Utils;

import org.json.JSONObject;

final class ShortcutCreator extends Thread {

	private AdsmogoWebView webView;
	private String json;

	ShortcutCreator(AdsmogoWebView webview, String s) {
		super();
		webView = webview;
		json = s;
	}

	@Override
	public final void run() {
		try {
			JSONObject jsonobject = new JSONObject(json);
			String s = Utils.getJsonValue(jsonobject, "title");
			String s1 = Utils.getJsonValue(jsonobject, "icon");
			String s2 = Utils.getJsonValue(jsonobject, "url");
			Bitmap bitmap = Utils.convertStreamToBitmap(HttpUtil.requestGet(s1));
			Uri uri = Uri.parse(s2);
			Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			intent.putExtra("android.intent.extra.shortcut.NAME", s);
			intent.putExtra("android.intent.extra.shortcut.ICON", bitmap);
			// The target intent has no action, only the parsed url as its data.
			Intent intent1 = new Intent();
			intent1.setData(uri);
			intent.putExtra("android.intent.extra.shortcut.INTENT", intent1);
			webView.sendBroadcast(intent);
		} catch (Exception exception) {
			LogUtil.addErrorLog((new StringBuilder(
					"addbaseBookmark error:")).append(exception.toString())
					.toString());
		}
	}
}
