package hugh.android.app.adsmogo.adp.interstitial;

import android.view.View;

import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Ration;

/**
 * Banner of the network's API (type 35). The key is JSON with AdSpaceId and PublisherId; the ad
 * server answers with HTML holding the ad's image, shown in a web view. The ad counts as got
 * once the page tells that its image loaded with a size.
 */
public class SXmXaXaXtXoAdapter extends BannerApiAdapter {
	static String requestUrlFormat = "http://soma.sxmxaxaxtxo.example/oapi/reqAd.jsp?adspace=%s&pub=%s&format=all&dimension=mma&ua=%s&devid=%s";

	/** Asks the image of the page to report its size, or its failure, as an adsmogo:// link. */
	static final String SIZE_SCRIPT = "<script>(function(){var i=document.getElementsByTagName('img')[0];"
			+ "function go(a){location.href='adsmogo://adsmogo.maato.com/?action='+a;}"
			+ "i.onload=function(){go('onload&width='+i.naturalWidth+'&height='+i.naturalHeight);};"
			+ "i.onerror=function(){go('fail');};})();</script>";

	AdsmogoConfigInterface host;

	public SXmXaXaXtXoAdapter(AdsmogoConfigInterface adsmogoConfigInterface, Ration ration) {
		super(adsmogoConfigInterface, ration);
	}

	@Override
	public void handle() {
		if (begin()) {
			host = configInterface;
			readUserAgent();
			host.getScheduler().submit(new SmaatoAdFetcher(this, this, getRation()));
		}
	}

	void notifyResult(boolean succeed, View view) {
		sendResult(succeed, view);
	}

	void sendClickCount() {
		countClick();
	}

	/** Shows the answer's HTML; the page's size report decides the result. */
	void renderHtml(String html) {
		showHtml("<body style='margin:0'>" + html + SIZE_SCRIPT + "</body>", new SmaatoWebViewClient(this, (byte) 0));
	}
}
