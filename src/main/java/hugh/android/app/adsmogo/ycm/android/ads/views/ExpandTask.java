package hugh.android.app.adsmogo.ycm.android.ads.views;

/**
 * Expands an ad (mraid expand): loads the page at url, or the ad's own page when there is none,
 * into a new web view that shares the ad's handler and bridge; ExpandLoadListener shows it in an
 * ExpandWebDialog once it has loaded.
 */
final class ExpandTask implements Runnable {
	AdMessageHandler handler;
	DialogOptions dialogOptions;
	private String url;

	ExpandTask(AdMessageHandler handler, DialogOptions dialogOptions, String url) {
		this.handler = handler;
		this.dialogOptions = dialogOptions;
		this.url = url;
	}

	@Override
	public final void run() {
		AdWebView adView = handler.webView;
		AdWebView expanded = new AdWebView(handler.mContext);
		expanded.setIssupportMraid(true);
		expanded.setIsTransparent(adView.isTransparent);
		expanded.setmDownloadTrack(adView.mDownloadTrack);
		expanded.adPlacementType = adView.adPlacementType;
		expanded.mData = adView.mData;
		expanded.getJavascriptInterface().setHandler(handler);
		expanded.setAdWebOldSdkListener(adView.getJavascriptInterface().getAdWebOldSdkListener());
		expanded.otherWebLoadedListener = new ExpandLoadListener(new ExpandHost(this));
		handler.expandedAdView = expanded;
		if (url != null && url.length() > 0) {
			expanded.loadUrl(url);
		} else {
			expanded.loadDataWithBaseURL(null, adView.mHtmlData, "text/html", "utf-8", null);
		}
	}
}
