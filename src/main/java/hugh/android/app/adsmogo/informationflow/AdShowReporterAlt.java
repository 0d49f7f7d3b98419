/*
 * Runnable used by getAd(int) to send event code 48 for one ad id, with the parent's activity, app
 * id and DeviceInfo.getImei value. It sends the same arguments as AdShowReporter.
 */
package hugh.android.app.adsmogo.informationflow;

import hugh.android.app.adsmogo.informationflow.util.AdEventSender;
import hugh.android.app.adsmogo.informationflow.util.DeviceInfo;

final class AdShowReporterAlt implements Runnable {
	private AdsmogoInformationFlow mFlow;
	private String adid;

	AdShowReporterAlt(AdsmogoInformationFlow parent, String id) {

		this.mFlow = parent;
		this.adid = id;
	}

	@Override
	public final void run() {
		AdEventSender saser = new AdEventSender();
		String mUUID = DeviceInfo.getImei(this.mFlow.activity);
		saser.send(this.mFlow.activity, this.mFlow.appId, this.adid,
				48, mUUID);
	}
}
