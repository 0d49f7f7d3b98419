package hugh.android.app.adsmogo.adp.interstitial;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.display.ShowFullScreenDialog;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.L;

/**
 * What the interstitial adapters of the ad networks' APIs share: the host's activity and config,
 * the request timer, the ad's page shown full screen (ShowFullScreenDialog, with the config's
 * auto-close time) and the click count. A click whose page opens in the in-app browser is counted
 * when that page is there (onPageComplete).
 */
abstract class InterstitialApiAdapter extends AdsmogoAdapter {
	AdsmogoConfigInterface configInterface;
	AdsmogoConfigCenter configCenter;
	Activity activity;
	Context context;
	WebView webView;
	String userAgent = "";
	ShowFullScreenDialog fullScreenDialog;

	InterstitialApiAdapter(AdsmogoConfigInterface adsmogoConfigInterface, Ration ration) {
		super(adsmogoConfigInterface, ration);
	}

	/**
	 * Takes the host's parts and starts the request timer. False when the host is gone, or when
	 * it asks for another ad type than an interstitial (128), which is reported as a failure.
	 */
	final boolean begin() {
		configInterface = adsMogoConfigInterfaceReference.get();
		if (configInterface == null || configInterface.getActivityReference() == null) {
			return false;
		}
		activity = configInterface.getActivityReference().get();
		configCenter = configInterface.getAdsmogoConfigCenter();
		context = activity;
		if (activity == null || configCenter == null) {
			return false;
		}
		if (configCenter.getAdType() != 128) {
			L.e("AdsMOGO SDK", "nonsupport type");
			sendInterstitialRequestResult(false);
			return false;
		}
		startFullTimer();
		return true;
	}

	/** The user agent of the phone's web view, which some networks ask for. */
	final void readUserAgent() {
		userAgent = new WebView(activity).getSettings().getUserAgentString();
	}

	/** The web view of the ad's page, scrolling off. */
	final WebView newWebView() {
		WebView view = new WebView(context);
		view.getSettings().setJavaScriptEnabled(true);
		view.getSettings().setDefaultTextEncodingName("UTF-8");
		view.setHorizontalScrollBarEnabled(false);
		view.setVerticalScrollBarEnabled(false);
		return view;
	}

	/**
	 * Opens a link of the ad in the in-app browser, which counts the click once its page is
	 * there; without it, in the phone's viewer, and the click is counted at once.
	 */
	final void openLink(String link) {
		if (!openInBrowser(context, link)) {
			sendInterstitialClickCount();
		}
	}

	/** Shows the view full screen, width x height dp (made smaller to fit), and reports it shown. */
	final void showFull(View view, int width, int height) {
		int autoClose = 0;
		int ib = 1;
		try {
			autoClose = configCenter.adsMogoConfigDataList.getCurConfigData().getExtra().ach;
			ib = configCenter.adsMogoConfigDataList.getCurConfigData().getExtra().ib;
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "interstitial extra err:" + e);
		}
		fullScreenDialog = new ShowFullScreenDialog(activity, false, autoClose, ib);
		fullScreenDialog.setAdsmogoAdapter(this);
		fullScreenDialog.showFullAdDialog(view, true, width, height);
		if (autoClose > 0) {
			fullScreenDialog.startThread();
		}
		sendInterstitialShowSucceed();
	}

	/** The ad's page, full screen: 320 x 480 dp, or 480 x 320 dp on a turned screen. */
	@Override
	public void showInterstitialAd() {
		super.showInterstitialAd();
		if (activity == null || activity.isFinishing() || webView == null) {
			return;
		}
		boolean landscape = activity.getResources().getConfiguration().orientation == 2;
		showFull(webView, landscape ? 480 : 320, landscape ? 320 : 480);
	}

	@Override
	public void closeInterstitialAD() {
		if (fullScreenDialog != null) {
			fullScreenDialog.closeDialog();
		}
	}

	@Override
	public void onPageComplete() {
		sendInterstitialClickCount();
	}

	@Override
	public void requestTimeOut() {
		L.e("AdsMOGO SDK", getRation().type + " time out");
		sendInterstitialRequestResult(false);
	}

	@Override
	public Ration click() {
		return null;
	}

	@Override
	public void finish() {
	}
}
