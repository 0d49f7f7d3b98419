package hugh.android.app.adsmogo.adp.interstitial;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.util.L;

/**
 * Tells the ad server an event of the shown ad: "1" shown, "2" clicked ("3", its app runs, comes
 * from CountService). Only the status code is
 * logged.
 */
final class PageEventRunnable implements Runnable {
	private AXdXuXuAdapter adapter;
	private String event;

	PageEventRunnable(AXdXuXuAdapter adapter, String event) {
		this.adapter = adapter;
		this.event = event;
	}

	@Override
	public final void run() {
		String url = String.format(AXdXuXuAdapter.eventUrlFormat, event, adapter.adEntity.getReqid(),
				adapter.adEntity.getAdid(), adapter.uuids[0]);
		L.i("AdsMOGO SDK", "axdxuxu event " + url + ":" + new AdsmogoNetWorkHelper().getStatusCodeByGetType(url));
	}
}
