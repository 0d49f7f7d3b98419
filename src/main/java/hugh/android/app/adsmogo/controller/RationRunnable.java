/*
 * Defers a ration to its core and calls handleRation with it on whatever thread runs the runnable.
 */
package hugh.android.app.adsmogo.controller;

import hugh.android.app.adsmogo.model.obj.Ration;

final class RationRunnable implements Runnable {

	private Ration ration;
	private AdsmogoCore core;

	public RationRunnable( AdsmogoCore core, Ration ration ) {
		this.core = core;
		this.ration = ration;
	}

	@Override
	public final void run() {
		this.core.handleRation( ration );
	}

}
