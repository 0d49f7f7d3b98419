/*
 * Bridges page script in a WebView to the SDK through four @JavascriptInterface methods. error,
 * log and notifyEventListener only pass their string to L.v, while sendCount runs a ClickCountTask
 * on a new thread so the bridge call returns at once.
 */
package hugh.android.app.adsmogo.util;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class AdsmogoJavascriptInterface {
	public Context context;

	public AdsmogoJavascriptInterface(Context context) {
		this.context = context;
	}

	private void ShakeListenerMethod(){
		ShakeListener sl = new ShakeListener(context);
		sl.setShakeCallback(new ShakeListenerCallback(sl));
	}

	@JavascriptInterface
	public void error(String paramString) {
		L.v("AdsMOGO SDK", "JS返回 error:  " + paramString);
	}

	@JavascriptInterface
	public void log(String paramString) {
		L.v("AdsMOGO SDK", "JS返回  log:  " + paramString);
	}

	@JavascriptInterface
	public void notifyEventListener(String paramString) {
		L.v("AdsMOGO SDK", "JS返回事件监听   " + paramString);
	}

	@JavascriptInterface
	public void sendCount(String paramString) {
		Thread thread = new Thread(new ClickCountTask(paramString));
		thread.start();
	}
}
