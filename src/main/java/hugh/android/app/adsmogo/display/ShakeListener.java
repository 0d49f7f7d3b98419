package hugh.android.app.adsmogo.display;

import hugh.android.app.adsmogo.controller.AdsmogoCore;

/**
 * Posted on the layout's handler when ads may run: gives the layout its core (once, or again
 * after clearThread) and starts the core's rotation, at once when the layout refreshes by hand.
 */
final class ShakeListener implements Runnable {
	private AdsmogoLayout layout;

	ShakeListener(AdsmogoLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void run() {
		if (layout.adsMogoCore == null) {
			layout.adsMogoCore = new AdsmogoCore(layout);
			layout.adsMogoCore.setAdsmogoListener(layout.listener);
		}
		if (layout.adsMogoCore.isStop) {
			layout.adsMogoCore.startRotate(layout.configCenter.isManualRefresh());
		}
	}
}
