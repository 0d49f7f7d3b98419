/*
 * Runnable that loads configuration through ExpressThirdStep for the layout in
 * adsMogoLayoutReference, then calls changeAdviewState once loading returns.
 */
package hugh.android.app.adsmogo.display;

import hugh.android.app.adsmogo.controller.adsmogoconfigsource.express.ExpressThirdStep;

final class ConfigLoadTask implements Runnable {

	private AdsmogoLayout layout;

	ConfigLoadTask(AdsmogoLayout obj) {
		super();
		layout = obj;
	}

	@Override
	public final void run() {
		(new ExpressThirdStep(layout.adsMogoLayoutReference.get()))
				.loadConfig();
		layout.changeAdviewState();
	}

}
