/*
 * Background thread that builds a click URL and requests it. The adapter's click-URL template is
 * filled with 331, the app id, the ration type, the custom ad's cid, the click position as "x,y"
 * and four device identifiers. The URL's only use is the getStatusCodeByGetType call, whose result
 * is appended to the message passed to L.i.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

final class PublicCustomClickReporter extends Thread {
	private PublicCustomAdapter adapter;
	private int clickX;
	private int clickY;

	PublicCustomClickReporter(PublicCustomAdapter publiccustomadapter,
			int clickx, int clicky) {
		this.adapter = publiccustomadapter;
		this.clickX = clickx;
		this.clickY = clicky;
	}

	@Override
	public final void run() {
		String imei = GetUserInfo.getImei(this.adapter.context);
		String aid = GetUserInfo.getAndroidId(this.adapter.context);
		// Colons are removed, so "aa:bb:cc" becomes "aabbcc" before it goes into the URL.
		String mac = GetUserInfo.getIDByMAC(this.adapter.context).replace(":",
				"");
		String sim = GetUserInfo.getDeviceID(this.adapter.context);
		String url = String.format(PublicCustomAdapter.getClickUrlTemplate(this.adapter),
				new Object[] { Integer.valueOf(331),
						this.adapter.adConfig.getAppid(), Integer.valueOf(this.adapter.getRation().type), this.adapter.publicCustom.cid,
						clickX + "," + clickY, imei, aid, mac, sim });
		L.i("AdsMOGO SDK",
				"tow Click url:" + url
						+ ",StatusCode:"
						+ new AdsmogoNetWorkHelper()
								.getStatusCodeByGetType(url));
	}
}
