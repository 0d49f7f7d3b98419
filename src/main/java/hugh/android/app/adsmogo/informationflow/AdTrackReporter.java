/*
 * Runnable started by AdInfoLoader once an ad's details arrive. It sends event code 48 for that ad
 * id, reaching the activity and app id through the loader's mFlow.
 */
package hugh.android.app.adsmogo.informationflow;

import hugh.android.app.adsmogo.informationflow.util.AdEventSender;
import hugh.android.app.adsmogo.informationflow.util.DeviceInfo;

final class AdTrackReporter implements Runnable {
	private AdInfoLoader mLoader;
	private String adid;

	AdTrackReporter(AdInfoLoader parent, String id) {
		this.mLoader = parent;
		this.adid = id;
	}

	@Override
	public final void run() {
		AdEventSender saser = new AdEventSender();
		String mUUID = DeviceInfo.getImei(this.mLoader.mFlow.activity);
		saser.send(this.mLoader.mFlow.activity, this.mLoader.mFlow.appId, this.adid,
				48, mUUID);
	}
}
