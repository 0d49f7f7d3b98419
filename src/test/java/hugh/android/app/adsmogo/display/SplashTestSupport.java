package hugh.android.app.adsmogo.display;

import android.view.ViewGroup;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;

import java.util.concurrent.Callable;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Steps of the splash tests: a start of the launch screen with its splash, on a config served
 * by the stand-in, and waiting for the listener's calls and the stand-in's counts.
 */
public abstract class SplashTestSupport extends BannerTestSupport {
	protected ActivityController<SplashHost> start;
	protected SplashHost splashHost;

	@After
	public void endStarts() {
		endStart();
		AdsmogoAdapter.mogoAdapterList.clear();
		SplashHost.listens = true;
	}

	private void endStart() {
		if (start != null) {
			start.pause().stop().destroy();
			start = null;
		}
	}

	protected void serveSplashConfig(String[]... rations) {
		server.answer("cfg.adsmogo", "/cf/331/" + SplashHost.appId + "/", config("{\"c\":30}", rations));
	}

	/** A start of the app: the launch screen makes its splash (the last start ends first). */
	protected SplashHost startSplash() {
		endStart();
		start = Robolectric.buildActivity(SplashHost.class).setup();
		splashHost = start.get();
		return splashHost;
	}

	/** The splash's container, which the splash put over the launch screen's view. */
	protected ViewGroup container() {
		ViewGroup content = (ViewGroup) splashHost.findViewById(android.R.id.content);
		return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
	}

	protected void awaitSplash(final String call) throws Exception {
		await(call, new Callable<Boolean>() {
			public Boolean call() {
				return splashHost.calls.contains(call);
			}
		});
	}
}
