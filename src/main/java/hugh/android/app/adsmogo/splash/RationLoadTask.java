/*
 * Runnable that, when run, calls core.countClickAsync with the ration and context it was built
 * with; the core decides what that call sends.
 */
package hugh.android.app.adsmogo.splash;

import android.content.Context;

import hugh.android.app.adsmogo.model.obj.Ration;

/**
 * 处理ration加载任务
 */
final class RationLoadTask implements Runnable {
	private Ration ration;
	private Context context;
	private AdsmogoSplashCore core;

	public RationLoadTask(AdsmogoSplashCore core, Ration ration, Context context) {
		this.core = core;
		this.ration = ration;
		this.context = context;
	}

	@Override
	public void run() {
		core.countClickAsync(ration, context);
	}

}
