/*
 * Runnable that builds an AudienceSender for the layout and calls sendAudience each time it runs.
 */
package hugh.android.app.adsmogo.display;

import hugh.android.app.adsmogo.controller.audience.AudienceSender;

final class AdRequestTask implements Runnable {

	private AdsmogoLayout layout;

	public AdRequestTask(AdsmogoLayout adsmogolayout) {
		super();
		layout = adsmogolayout;
	}

	@Override
	public final void run() {
		(new AudienceSender(layout)).sendAudience();
	}
}
