/*
 * Runnable that, when run, calls the static AdsmogoWebView.downloadFile with the key and value
 * captured at construction.
 */
package hugh.android.app.adsmogo.display;

final class EvalScriptTask implements Runnable {
	
	private AdsmogoWebView webView;
    private String key = "";
    private String value = "";
    EvalScriptTask(AdsmogoWebView webView, String key, String value) {
        super();
    	this.webView = webView;
        this.key = key;
        this.value = value;
    }
    public final void run() {
    	AdsmogoWebView.downloadFile(key, value);
    }
}
