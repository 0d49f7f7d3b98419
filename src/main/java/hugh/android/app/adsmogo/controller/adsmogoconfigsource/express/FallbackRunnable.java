/*
 * Runnable that, when run, calls the next source of the ExpressSecondStep it was built with, if
 * one is set at that moment.
 */
package hugh.android.app.adsmogo.controller.adsmogoconfigsource.express;

import hugh.android.app.adsmogo.util.L;

final class FallbackRunnable implements Runnable {
	private ExpressSecondStep owner;

	public FallbackRunnable(ExpressSecondStep owner) {
		this.owner = owner;
	}

	public final void run() {
		L.i("AdsMOGO SDK", "Runnable call service");
		if (owner.nextSource != null) {
			owner.nextSource.loadConfig();
		}
	}
}
