/*
 * Background thread that sends a beacon for each of the first count URLs, skipping empty entries.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.text.TextUtils;

final class TrackingThread extends Thread {
    private int count;
    private AXdXwXoApiAdapter adapter = null;
    private String[] urls = null;

    TrackingThread(AXdXwXoApiAdapter adapter, int count, String[] urls) {
        this.adapter = adapter;
        this.count = count;
        this.urls = urls;
    }

    public final void run() {
        // count must not exceed urls.length, or the loop throws and the remaining beacons are not
        // sent.
        for (int i = 0; i < this.count; i++) {
            if (!TextUtils.isEmpty(this.urls[i])) {
                AXdXwXoApiAdapter.sendBeacon(this.urls[i]);
            }
        }
    }
}
