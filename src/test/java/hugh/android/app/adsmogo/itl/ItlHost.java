package hugh.android.app.adsmogo.itl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import hugh.android.app.adsmogo.adapter.AdsmogoCustomEventPlatformEnum;
import hugh.android.app.adsmogo.adapter.AdsmogoInterstitialCustomEventPlatformAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A plain activity that uses an interstitial the way a caller does: the interstitial (or, with
 * video set, the video ad shown in its view group) with its app id, itself as the listener,
 * clearThread and clear on destroy. It records the listener calls.
 */
public class ItlHost extends Activity implements AdsmogoInterstitialListener {
	static boolean manualRefresh = false;
	static boolean video = false;
	static boolean handlesClose = false;

	AdsmogoInterstitial interstitial;
	FrameLayout videoGroup;
	final List<String> calls = new CopyOnWriteArrayList<String>();

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		videoGroup = new FrameLayout(this);
		setContentView(videoGroup);
		interstitial = video ? new AdsmogoInterstitial(this, "testapp", videoGroup, manualRefresh)
				: new AdsmogoInterstitial(this, "testapp", manualRefresh);
		interstitial.setAdsmogoInterstitialListener(this);
	}

	@Override
	protected void onDestroy() {
		interstitial.clearThread();
		AdsmogoInterstitial.clear();
		super.onDestroy();
	}

	public void onInitFinish() { calls.add("onInitFinish"); }
	public void onInterstitialReady(String name) { calls.add("onInterstitialReady " + name); }
	public void onInterstitialFailed() { calls.add("onInterstitialFailed"); }
	public void onInterstitialClickAd(String name) { calls.add("onInterstitialClickAd " + name); }
	public void onInterstitialStaleDated(String name) { calls.add("onInterstitialStaleDated " + name); }
	public void onShowInterstitialScreen(String name) { calls.add("onShowInterstitialScreen " + name); }
	public boolean onInterstitialClickCloseButton() { calls.add("onInterstitialClickCloseButton"); return handlesClose; }
	public void onInterstitialClose(boolean automatic) { calls.add("onInterstitialClose " + automatic); }
	public void onInterstitialEnd() { calls.add("onInterstitialEnd"); }

	public Class<? extends AdsmogoInterstitialCustomEventPlatformAdapter> getCustomEvemtPlatformAdapterClass(
			AdsmogoCustomEventPlatformEnum platform) {
		return null;
	}
}
