/*
 * Runnable that defers AdsmogoSplashCore.buildAndRequestAdapter for one ration until a thread runs
 * it.
 */
package hugh.android.app.adsmogo.splash;

import hugh.android.app.adsmogo.model.obj.Ration;

/**
 * 处理ration
 */
final class RationTask implements Runnable {

	private AdsmogoSplashCore core;
	private Ration ration;

	public RationTask(AdsmogoSplashCore core, Ration ration) {
		this.core = core;
		this.ration = ration;
	}

	@Override
	public void run() {
		AdsmogoSplashCore.buildAndRequestAdapter(core, ration);
	}

}
