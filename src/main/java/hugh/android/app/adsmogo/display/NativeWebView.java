/*
 * WebView that exposes an AdsmogoJavascriptInterface to page scripts as adsMogoViewNative. It owns
 * a WebViewController bridge, which CloseClickListener uses to close the ad and report close
 * clicks.
 */
package hugh.android.app.adsmogo.display;

import android.content.Context;
import android.webkit.WebView;

import hugh.android.app.adsmogo.util.AdsmogoJavascriptInterface;
import hugh.android.app.adsmogo.util.WebViewController;

public final class NativeWebView extends WebView {

	public NativeWebView(Context context, boolean autoStart) {
		super(context);
        addJavascriptInterface(new AdsmogoJavascriptInterface(context), "adsMogoViewNative");
        bridge = new WebViewController(this, autoStart);
	}

	public WebViewController bridge;

}
