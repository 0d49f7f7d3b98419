/*
 * Thread that sends a second click report. It reads device identifiers through the adapter's
 * context, fills secondClickUrlFormat with them and the click point, sends a GET and logs the
 * status code.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

final class S2sClickUrlThread extends Thread {
    private AdsmogoS2sAdapter adapter;
    private int clickX;
    private int clickY;

    S2sClickUrlThread(AdsmogoS2sAdapter adapter2, int clickX2, int clickY2) {
        this.adapter = adapter2;
        this.clickX = clickX2;
        this.clickY = clickY2;
    }

    public final void run() {
        String imei = GetUserInfo.getImei(this.adapter.context);
        String androidId = GetUserInfo.getAndroidId(this.adapter.context);
        // Colons are removed from the MAC-based ID before it goes into the URL.
        String macAddress = GetUserInfo.getIDByMAC(this.adapter.context).replace(":", "");
        String deviceId = GetUserInfo.getDeviceID(this.adapter.context);
        // The format must take nine arguments in this order: 331, app id, ration type, nid, the
        // "x,y" click point, then the IMEI, Android ID, MAC-based ID and device ID.
        String clickUrl = String.format(this.adapter.secondClickUrlFormat, new Object[]{331, this.adapter.configData.getAppid(), Integer.valueOf(this.adapter.getRation().type), this.adapter.getRation().nid, String.valueOf(this.clickX) + "," + this.clickY, imei, androidId, macAddress, deviceId});
        L.i("AdsMOGO SDK", "tow Click url:" + clickUrl + ",StatusCode:" + new AdsmogoNetWorkHelper().getStatusCodeByGetType(clickUrl));
    }
}
