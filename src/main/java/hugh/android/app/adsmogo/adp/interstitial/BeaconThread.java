/*
 * Background thread that sends each show-beacon URL of the client's adapter's ad entity. A null
 * array sends nothing; the entity itself is checked by AdsameWebClient.
 */
package hugh.android.app.adsmogo.adp.interstitial;

final class BeaconThread extends Thread {
    private AdsameWebClient client;

    BeaconThread(AdsameWebClient par) {
        this.client = par;
    }

    public final void run() {
        String[] showbeaconurl = this.client.adapter.adEntity.getShowbeaconurl();
        if (showbeaconurl != null) {
            for (String url : showbeaconurl) {
                AXdXwXoApiAdapter.sendBeacon(url);
            }
        }
    }
}
