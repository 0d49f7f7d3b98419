/*
 * Runnable that loads configuration through AdsmogoConfigSource for a layout held only weakly, so
 * the task does not keep the layout reachable.
 */
package hugh.android.app.adsmogo.display;

import java.lang.ref.WeakReference;

import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigSource;

final class ConfigFetchTask implements Runnable {

	private WeakReference<AdsmogoLayout> layoutRef;

	public ConfigFetchTask(AdsmogoLayout adsmogolayout) {
		layoutRef = new WeakReference<AdsmogoLayout>(adsmogolayout);
	}

	@Override
	public final void run() {
		(new AdsmogoConfigSource(layoutRef.get())).loadConfig();
	}
}
