package hugh.android.app.adsmogo.display;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import hugh.android.app.adsmogo.util.AdsmogoUtilTool;

/**
 * Downloads from a page of the browser in link mode: an APK goes to the download service with the
 * ad's title, package and report URLs that the browser was started with; anything else is handed
 * to the apps that view it.
 */
final class WebDownloadListener implements DownloadListener {
	private AdsmogoWebView webView;

	WebDownloadListener(AdsmogoWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
			long contentLength) {
		if ("application/vnd.android.package-archive".equalsIgnoreCase(mimeType)
				|| Uri.parse(url).getPath() != null && Uri.parse(url).getPath().toLowerCase().endsWith(".apk")) {
			AdsmogoUtilTool.startDownload(webView.promptInstall, url, webView.mogoTitle, webView, webView.pkg,
					webView.iurl, webView.rurl, webView.durl, null);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			webView.startActivity(intent);
		}
	}
}
