package hugh.android.app.adsmogo.display;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import hugh.android.app.adsmogo.splash.AdsmogoSplash;
import hugh.android.app.adsmogo.splash.AdsmogoSplashListener;
import hugh.android.app.adsmogo.util.AdsmogoSplashMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A launch screen that shows a splash ad the way a caller makes it: the splash over its own view,
 * itself as the listener, clearThread and clear on destroy. It records the listener calls.
 */
public class SplashHost extends Activity implements AdsmogoSplashListener {
	static String appId = "splashapp";
	/** Whether it listens from the start; else a test sets the listener later. */
	static boolean listens = true;

	AdsmogoSplash splash;
	final List<String> calls = new CopyOnWriteArrayList<String>();

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(new FrameLayout(this));
		splash = new AdsmogoSplash(this, appId, AdsmogoSplashMode.FULLSCREEN);
		if (listens) {
			splash.setAdsmogoSplashListener(this);
		}
	}

	@Override
	protected void onDestroy() {
		splash.clearThread();
		AdsmogoSplash.clear();
		super.onDestroy();
	}

	public void onSplashSucceed() { calls.add("onSplashSucceed"); }
	public void onSplashError(String msg) { calls.add("onSplashError " + msg); }
	public void onSplashClose() { calls.add("onSplashClose"); }
	public void onSplashClickAd(String name) { calls.add("onSplashClickAd " + name); }
	public void onSplashRealClickAd(String name) { calls.add("onSplashRealClickAd " + name); }
}
