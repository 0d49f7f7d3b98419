/*
 * Runnable that issues a GET to one count URL through a new network helper and only logs the URL
 * with the returned status code; nothing goes back to the caller.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.util.L;

final class ClickCountSender implements Runnable {

    private String url;

    ClickCountSender(String s) {
        url = s;
    }

    public final void run() {
        AdsmogoNetWorkHelper adsmogonetworkhelper = new AdsmogoNetWorkHelper();
        String s = url;
        int statusCode = adsmogonetworkhelper.getStatusCodeByGetType(s);
        L.i("AdsMOGO SDK", (new StringBuilder()).append("sendCountLog:").append(s).append(":").append(statusCode).toString());
    }
}
