/*
 * Runs the AdSame ad request off the main thread. It fills the adapter's URL template with the
 * slot size, device id, location, network and device details, then fetches the response with a
 * GET. A valid response leads to AdsameDisplayRunnable being posted to the host view's handler,
 * which builds the view. An invalid response, or a host view with no handler, is reported as
 * failure through notifyResult(false, ...).
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

final class AdsameRequestRunnable implements Runnable {
    private AdsameApiAdapter adapter;
    /**
     * This string is only the first argument substituted into the adapter's own urlFormat
     * template; it is not a template itself.
     */
    private String urlFormat;

    public AdsameRequestRunnable(AdsameApiAdapter adapter, String urlFormat) {
        this.adapter = adapter;
        this.urlFormat = urlFormat;
    }

    public final void run() {
        String request;
        L.i("AdsMOGO SDK", "AdSame API request Ad");
        // Coordinates default to "0". Example: "39.9,116.4" gives y="39.9" and x="116.4". A string
        // without a comma leaves both at "0".
        String x = "0";
        String y = "0";
        String coord = this.adapter.locationHelper.getLatitudeAndlongitude();
        if (!TextUtils.isEmpty(coord)) {
            String[] arr = coord.split(",");
            if (arr.length > 1) {
                y = arr[0];
                x = arr[1];
            }
        }
        // Ten arguments in a fixed order that must match the placeholders of adapter.urlFormat.
        // Width and height are truncated to int.
        request = String.format(this.adapter.urlFormat, new Object[]{this.urlFormat, Integer.valueOf((int) this.adapter.width), Integer.valueOf((int) this.adapter.height), GetUserInfo.getAndroidId(this.adapter.context), x, y, AdsameApiAdapter.getNetworkType(this.adapter.context), Integer.valueOf(AdsameApiAdapter.getNetworkCode(this.adapter.context)), AdsameApiAdapter.encodeParam(Build.MANUFACTURER), AdsameApiAdapter.encodeParam(Build.MODEL)});
        L.i("AdsMOGO SDK", "request url :" + request);
        String response = new AdsmogoNetWorkHelper().getContentByGetType(request);
        if (this.adapter.isValidResponse(response)) {
            Handler handler = this.adapter.hostView.getHandler();
            // View.getHandler() is null while the view is not attached to a window, so display
            // cannot be scheduled then.
            if (handler != null) {
                handler.post(new AdsameDisplayRunnable(this.adapter, (byte) 0));
                return;
            } else {
                this.adapter.notifyResult(false, this.adapter.webView);
                return;
            }
        }
        this.adapter.notifyResult(false, this.adapter.webView);
    }
}
