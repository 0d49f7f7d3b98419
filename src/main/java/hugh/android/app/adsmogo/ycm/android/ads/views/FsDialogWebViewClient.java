package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class FsDialogWebViewClient extends WebViewClient {
	private FsDialog dialog;
	FsDialogWebViewClient(FsDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (dialog.mAdWebLoadedListener != null) {
			dialog.mAdWebLoadedListener.onWebViewLoadFinished();
		}
		// The countdown starts only after the page finishes loading and the loaded listener has
		// been told.
		dialog.countDowntimer.start();
	}
}
