/*
 * Runnable that passes one ration and the wanted ad count to the core listener's requestAdapter on
 * whichever thread runs it.
 */
package hugh.android.app.adsmogo.natives.rotation;

import hugh.android.app.adsmogo.natives.model.Ration;

final class RationRotateTask implements Runnable {
	private AdsmogoNativeCoreListener rotator;
	private Ration ration;
	private int index;

	public RationRotateTask(AdsmogoNativeCoreListener rotator, Ration ration,
			int index) {
		super();
		this.rotator = rotator;
		this.ration = ration;
		this.index = index;
	}

	public final void run() {
		rotator.requestAdapter(ration, index);
	}
}
