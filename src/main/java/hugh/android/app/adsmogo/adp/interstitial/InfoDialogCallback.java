package hugh.android.app.adsmogo.adp.interstitial;

import hugh.android.app.adsmogo.display.DialogCallback;
import hugh.android.app.adsmogo.display.NativeWebView;
import hugh.android.app.adsmogo.itl.AdsmogoInterstitialCore;

/**
 * The s2s interstitial's answer to the app card (ShowInfoDialog) of a download ad. The page hears
 * the choice ("1" download, "2" skip); the download counts as the ad's click, and so does a skip
 * (tagged "1"), unless the page's scripts count.
 */
final class InfoDialogCallback implements DialogCallback {
	private AdsmogoItlAdapter adapter;
	private AdsmogoInterstitialCore core;

	InfoDialogCallback(AdsmogoItlAdapter adapter, AdsmogoInterstitialCore core) {
		this.adapter = adapter;
		this.core = core;
	}

	@Override
	public final void onConfirm() {
		if (adapter.webView instanceof NativeWebView) {
			((NativeWebView) adapter.webView).bridge.reportDialogAction("1");
		}
		if (!adapter.configCenter.getIsJsCount() && core != null) {
			core.countClick(adapter.getRation());
		}
	}

	@Override
	public final void onDismiss() {
	}

	@Override
	public final void onSkip() {
		if (adapter.webView instanceof NativeWebView) {
			((NativeWebView) adapter.webView).bridge.reportDialogAction("2");
		}
		if (!adapter.configCenter.getIsJsCount() && core != null) {
			adapter.getRation().tag = "1";
			core.countClick(adapter.getRation());
		}
	}
}
