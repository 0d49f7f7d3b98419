/*
 * Builds a web view for the fetched ad HTML and loads it. The view is then added, centered at the
 * adapter's ad size, through the config interface.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import hugh.android.app.adsmogo.util.L;

final class RenrenDisplayTask implements Runnable {

	private RenrenApiAdapter adapter;
	
	private String html;
	
	public RenrenDisplayTask(RenrenApiAdapter adapter,String html) {
		this.adapter = adapter;
		this.html = html;
    }

	@Override
	public final void run() {
		// Without a context, no view is created and no result is sent.
		if (adapter.context != null) {
			L.i("AdsMOGO SDK", "AdSame API display Ad");
			adapter.webView = new WebView(adapter.context);
			// The view is kept invisible while loading, and RenrenWebViewClient reports the
			// request result when the page finishes.
			adapter.webView.setVisibility(View.INVISIBLE);
			adapter.webView.getSettings().setJavaScriptEnabled(true);
			adapter.webView.setHorizontalScrollBarEnabled(false);
			adapter.webView.setVerticalScrollBarEnabled(false);
			// The client is set before loading so that the first onPageFinished reaches it.
			adapter.webView.setWebViewClient(new RenrenWebViewClient(adapter, (byte) 0));
			adapter.webView.loadDataWithBaseURL("about:blank",html, "text/html", "UTF-8", null);
			// 初始化布局参数
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) adapter.adWidth,
					(int) adapter.adHeight);
			// -1 is RelativeLayout.TRUE, which turns the centering rule on.
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			adapter.configInterface.addMogoView(adapter.webView, layoutParams);
		}
	}

}
