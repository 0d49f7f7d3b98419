package hugh.android.app.adsmogo.informationflow.util;

import android.app.Activity;

import hugh.android.app.adsmogo.natives.config.HttpHelper;

/**
 * Reports one event of an information-flow ad (48: the ad was loaded or shown) to the imp. server.
 * A report that gets no HTTP 200 reply is kept in OfflineDataStore, and OfflineDataSender uploads
 * it the next time the SDK starts.
 */
public final class AdEventSender {

	public final void send(Activity activity, String appId, String adid, int event, String uuid) {
		String record = String.format(AdsmogoRequestDomain.urlEvent, Integer.valueOf(315), appId, adid,
				Integer.valueOf(event), uuid);
		String url = "http://imp." + AdsmogoRequestDomain.getDomainName() + AdsmogoRequestDomain.getDomainSuffix() + record;
		int status = new HttpHelper().requestStatusCode(url);
		L.d("AdsMOGO SDK", "informationFlow event " + url + " StatusCode :" + status);
		if (status != 200) {
			OfflineDataStore store = new OfflineDataStore();
			store.open(activity);
			store.saveData(record);
			store.close();
		}
	}
}
